package app.core;

public class NativeAdConfig {
}
