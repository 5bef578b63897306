package app.core;

public class AdFlags {
}
