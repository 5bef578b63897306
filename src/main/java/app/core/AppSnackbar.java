package app.core;

public class AppSnackbar {
}
