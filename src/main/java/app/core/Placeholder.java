/*
 * Abstract type that declares no members.
 */
package app.core;

public abstract class Placeholder {
}
