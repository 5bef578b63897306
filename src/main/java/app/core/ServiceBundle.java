package app.core;

public class ServiceBundle {
}
