package app.core;

public class FontProviderInfo {
}
