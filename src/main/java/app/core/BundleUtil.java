package app.core;

public class BundleUtil {
}
