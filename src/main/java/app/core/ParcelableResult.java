package app.core;

public class ParcelableResult {
}
