package app.core;

public class Flow {
}
