package app.core;

public class AppViewModelFactory {
}
