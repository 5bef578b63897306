package app.core;

public class PreferenceSpec {
}
