package app.core;

public class AdConfig {
}
