package app.core;

public class NativeAdHolder {
}
