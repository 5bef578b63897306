/*
 * Declares something that can release what it holds through destroy().
 */
package app.core;

public interface DestroyableResource {
    void destroy();
}
