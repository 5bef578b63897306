package app.core;

public class RenderThread {
}
