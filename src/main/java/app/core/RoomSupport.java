package app.core;

public class RoomSupport {
}
