package app.core;

public class InsetsHelper {
}
