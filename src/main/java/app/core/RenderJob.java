package app.core;

public class RenderJob {
}
