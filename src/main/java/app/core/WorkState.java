package app.core;

public enum WorkState {
}
