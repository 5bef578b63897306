/*
 * Abstract subclass of Element that declares no members of its own.
 */
package app.core;

public abstract class AbstractElement extends Element {
}
