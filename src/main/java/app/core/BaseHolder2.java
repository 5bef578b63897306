/*
 * Abstract base that adds nothing to MediaUtil beyond a public no-argument constructor.
 */
package app.core;

public abstract class BaseHolder2 extends MediaUtil {

    public BaseHolder2() {

    }
}
