package app.core;

public class SelectionSync {
}
