package app.core;

public class MapRenderer {
}
