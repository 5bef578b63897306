package app.core;

public class SystemInsets {
}
