package app.core;

public class ParcelableType {
}
