package app.core;

public class AdSettingsPage {
}
