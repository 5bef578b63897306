package app.core;

public class MediaBuilder {
}
