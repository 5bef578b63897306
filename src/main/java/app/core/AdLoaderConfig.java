package app.core;

public class AdLoaderConfig {
}
