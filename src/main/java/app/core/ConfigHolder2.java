/*
 * Holds a given SourceHolder together with a new BufferHolder built with the argument 4.
 */
package app.core;

public final class ConfigHolder2 {

    public final SourceHolder source;

    public final BufferHolder buffer;

    public ConfigHolder2(SourceHolder source) {
        this.source = source;
        this.buffer = new BufferHolder(4);
    }
}
