package app.core;

public class SdkVersion {
}
