package app.core;

public class CheckedChangeHandler {
}
