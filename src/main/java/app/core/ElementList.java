/*
 * Holds a repeated list of ElementEntry values in an s75 message. v maps its number through
 * DefaultValues.toOrdinal to message info, a new instance, a builder, the default instance, or a
 * parser made once under the class lock. addElement appends one entry, first copying the list if
 * it is not marked mutable.
 */
package app.core;

public final class ElementList extends s75 {
    private static final ElementList DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    /**
     * Starts as EmptyProtoList.EMPTY, a static object shared by every instance, until addElement
     * swaps in a copy.
     */
    private ProtoList elements;

    @Override
    public final Object v(final int method, final s75 argument) {
        switch (DefaultValues.toOrdinal(method)) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new RawMessageInfo2(ElementList.DEFAULT_INSTANCE, "", new Object[] { "", ElementEntry.class });
            }
            case 3: {
                return new ElementList();
            }
            case 4: {
                return new ElementListBuilder(ElementList.DEFAULT_INSTANCE);
            }
            case 5: {
                return ElementList.DEFAULT_INSTANCE;
            }
            case 6: {
                MessageParser parser = ElementList.PARSER;
                if (parser == null) {
                    synchronized (ElementList.class) {
                        parser = ElementList.PARSER;
                        if (parser == null) {
                            // The re-read under the lock makes sure only one LazyParser is ever
                            // stored.
                            parser = new LazyParser(ElementList.DEFAULT_INSTANCE);
                            ElementList.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                // Ordinal 1 and other unlisted ordinals throw a NullPointerException via throw
                // null.
                throw null;
            }
        }
    }
    
    static {
        s75.t(ElementList.class, DEFAULT_INSTANCE = new ElementList());
    }
    
    public ElementList() {
        // addElement writes into this list only after a copy, if the list is not marked mutable.
        this.elements = EmptyProtoList.EMPTY;
    }
    
    public static ElementListBuilder newBuilder() {
        return (ElementListBuilder)ElementList.DEFAULT_INSTANCE.q();
    }
    
    public final void addElement(final ElementEntry entry) {
        final ProtoList protoList = this.elements;
        // an immutable list is replaced by a copy with doubled capacity before adding
        if (!((MutableProtoList)protoList).isMutable) {
            final int size = protoList.size();
            // Example: an immutable list of 3 is replaced by a copy with capacity 6, then the
            // entry is appended to that copy.
            this.elements = protoList.copyWithCapacity(size + size);
        }
        this.elements.add(entry);
    }
}
