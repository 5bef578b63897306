package app.core;

/**
 * Where the emoji metadata table of a font lies: its buffer, root and vtable.
 */
public final class EmojiMetadata {
    public Object buffer;
    public int position;
    public int vtableStart;
    public int vtableSize;
}
