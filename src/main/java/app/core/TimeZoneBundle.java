package app.core;

public class TimeZoneBundle {
}
