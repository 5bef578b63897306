package app.core;

public class SupportActionMode {
}
