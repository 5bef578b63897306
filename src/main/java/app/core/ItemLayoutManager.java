package app.core;

public class ItemLayoutManager {
}
