package app.core;

public class ViewModelLookup {
}
