package app.core;

public class Progress {
}
