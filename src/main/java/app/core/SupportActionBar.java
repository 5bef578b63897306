package app.core;

public class SupportActionBar {
}
