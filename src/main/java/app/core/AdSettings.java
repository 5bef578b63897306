package app.core;

public class AdSettings {
}
