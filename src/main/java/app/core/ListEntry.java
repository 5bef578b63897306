package app.core;

/**
 * An entry of a list that is kept in header.position order.
 */
public class ListEntry {
    public static final class Header {
        public final int position;

        public Header(int position) {
            this.position = position;
        }
    }

    public final Header header;

    public ListEntry(Header header) {
        this.header = header;
    }
}
