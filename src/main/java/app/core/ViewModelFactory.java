package app.core;

public class ViewModelFactory {
}
