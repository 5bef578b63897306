package app.core;

public class TileCache {
}
