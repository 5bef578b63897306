package app.core;

public class StorageHandle {
}
