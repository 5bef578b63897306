/*
 * Protobuf-lite style message holding an int version and a repeated list of PlanetEntry items. One
 * default instance, built in the static block and registered with GeneratedMessageLite, is the
 * prototype for parsing, builders and the lazily created parser. Both parseFrom methods parse
 * against it and then check the result is initialized. addItem copies the list into a mutable one
 * before appending, because the initial list is the shared EmptyProtoList.EMPTY. dynamicMethod
 * answers the runtime's requests for field info, new instances, builders, the default instance and
 * the parser.
 */
package app.core;

import java.io.ByteArrayInputStream;

/**
 * Message holding a version and a list of planet entries.
 */
public final class PlanetList extends GeneratedMessageLite {

    private static final PlanetList DEFAULT_INSTANCE;
    /**
     * Volatile, so the double-checked creation in dynamicMethod publishes a fully built parser to
     * other threads.
     */
    private static volatile MessageReader PARSER = null;

    static {
        DEFAULT_INSTANCE = new PlanetList();
        GeneratedMessageLite.registerDefault(PlanetList.class, DEFAULT_INSTANCE);
    }

    private int version;
    private ProtoList items = EmptyProtoList.EMPTY;

    public static PlanetList parseFrom(final byte[] data, final ExtensionLookup extensionRegistry) throws MessageParseException {
        // The whole array is parsed (length data.length) before the initialization check.
        PlanetList result = (PlanetList) GeneratedMessageLite.parsePartial(DEFAULT_INSTANCE, data, data.length, extensionRegistry);
        GeneratedMessageLite.checkInitialized(result);
        return result;
    }

    public static PlanetList parseFrom(final ByteArrayInputStream input, final ExtensionLookup extensionRegistry) {
        final StreamInput coded = new StreamInput(input);
        PlanetList result = (PlanetList) GeneratedMessageLite.parseFromStream(DEFAULT_INSTANCE, coded, extensionRegistry);
        GeneratedMessageLite.checkInitialized(result);
        return result;
    }

    public static ContainerWrapper newBuilder() {
        return (ContainerWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    public final ProtoList getItems() {
        return items;
    }

    public final int getItemsCount() {
        return items.size();
    }

    public final PlanetEntry getItem(final int index) {
        return (PlanetEntry) items.get(index);
    }

    public final int getVersion() {
        return version;
    }

    public final void setVersion(final int value) {
        version = value;
    }

    public final void addItem(final PlanetEntry value) {
        final ProtoList list = this.items;
        // For example, a non-mutable list of 3 items is replaced by a mutable copy with capacity
        // 6, and an empty one by a copy with capacity 0.
        if (!((DefaultProtoList) list).mutable) {
            // copy into a mutable list with doubled capacity
            final int v = list.size();
            this.items = list.withCapacity(v + v);
        }
        this.items.add(value);
    }

    @Override
    public final Object dynamicMethod(final int methodToInvoke, final GeneratedMessageLite arg1) {
        switch (DefaultValues.methodIndex(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 2:
                // The field table names PlanetEntry as the element class of the repeated items
                // field.
                return new MessageInfoTable(PlanetList.DEFAULT_INSTANCE, "", new Object[]{"", "", PlanetEntry.class});
            case 3:
                return new PlanetList();
            case 4:
                return new ContainerWrapper(PlanetList.DEFAULT_INSTANCE);
            case 5:
                return PlanetList.DEFAULT_INSTANCE;
            case 6:
                // The first read avoids locking once the parser exists; the second read inside the
                // lock stops two threads from each creating one.
                MessageReader messageparser = PlanetList.PARSER;
                if (messageparser != null) return messageparser;
                synchronized (PlanetList.class) {
                    messageparser = PlanetList.PARSER;
                    if (messageparser == null) {
                        messageparser = new LazyParser(PlanetList.DEFAULT_INSTANCE);
                        PlanetList.PARSER = messageparser;
                    }
                    return messageparser;
                }
            default:
                throw null;
        }
    }
}
