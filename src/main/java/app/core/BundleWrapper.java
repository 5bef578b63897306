package app.core;

public class BundleWrapper {
}
