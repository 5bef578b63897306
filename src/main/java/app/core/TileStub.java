package app.core;

public class TileStub {
}
