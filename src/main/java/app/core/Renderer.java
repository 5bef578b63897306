package app.core;

/** What a RendererFactory makes. */
public interface Renderer {
}
