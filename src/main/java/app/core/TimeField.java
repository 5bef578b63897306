package app.core;

public class TimeField {
}
