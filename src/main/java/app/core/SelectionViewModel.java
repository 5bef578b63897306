package app.core;

public class SelectionViewModel {
}
