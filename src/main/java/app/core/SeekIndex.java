package app.core;

public class SeekIndex {
}
