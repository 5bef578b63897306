/*
 * Abstract subclass of MediaUtil that declares no members of its own.
 */
package app.core;

public abstract class BaseSpec extends MediaUtil {
}
