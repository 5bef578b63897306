package app.core;

public class ProgressBarCompat {
}
