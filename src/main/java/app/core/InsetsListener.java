package app.core;

public class InsetsListener {
}
