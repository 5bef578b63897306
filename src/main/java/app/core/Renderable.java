/*
 * Adds no members; it gives CoroutineContextElement implementations a distinct type.
 */
package app.core;

public interface Renderable extends CoroutineContextElement
{
}
