package app.core;

public class AdDefaults {
}
