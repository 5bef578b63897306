package app.core;

public class ObjectSelection {
}
