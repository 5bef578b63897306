package app.core;

public class PreferenceHolder {
}
