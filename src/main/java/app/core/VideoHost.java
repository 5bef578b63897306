package app.core;

public class VideoHost {
}
