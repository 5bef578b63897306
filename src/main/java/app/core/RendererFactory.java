/*
 * Produces a Renderer through its single no-argument method.
 */
package app.core;

public interface RendererFactory {
    Renderer createRenderer();
}
