package app.core;

public class AdHolder2 {
}
