package app.core;

public class BundleEntry {
}
