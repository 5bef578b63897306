package app.core;

public class SystemInsetsListener {
}
