package app.core;

public class AdHolder {
}
