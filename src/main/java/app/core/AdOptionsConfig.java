package app.core;

public class AdOptionsConfig {
}
