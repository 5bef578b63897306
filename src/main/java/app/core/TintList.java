package app.core;

public class TintList {
}
