package app.core;

public class SelectionOwner {
}
