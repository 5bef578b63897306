/*
 * Holds an optional Settings2 and an int version in a generated message class. The static block
 * creates defaultInstance and passes it to s75.t. The method v returns, by method code, a marker
 * byte, schema info, a new instance, a builder, the default instance or a shared parser. parseFrom
 * and newBuilder both start from defaultInstance.
 */
package app.core;

public final class SettingsMessage2 extends s75 {
    private static final SettingsMessage2 defaultInstance;
    private static volatile MessageParser parser;
    private int bitField;
    private Settings2 settings;
    private int version;

    public SettingsMessage2() {
    }

    /**
     * Never returns null: an unset field reads as Settings2's default instance.
     */
    public final Settings2 getSettings() {
        Settings2 settings = this.settings;
        return settings == null ? Settings2.getDefaultInstance() : settings;
    }

    @Override
    public final Object v(int method, s75 message) {
        // Codes not listed, 1 among them, fall to the default branch.
        switch (DefaultValues.getMethodToInvoke(method)) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(defaultInstance, "", new Object[]{"", "", ""});
            case 3:
                return new SettingsMessage2();
            case 4:
                return new SettingsBuilder2(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Double-checked locking on the volatile field means only one parser is ever
                // built, even when threads race on first use.
                MessageParser messageParser2 = parser;
                if (messageParser2 == null) {
                    synchronized (SettingsMessage2.class) {
                        messageParser2 = parser;
                        if (messageParser2 == null) {
                            MessageParser defaultInstanceBasedParser = new r75(defaultInstance);
                            messageParser2 = defaultInstanceBasedParser;
                            parser = defaultInstanceBasedParser;
                        }
                    }
                }
                return messageParser2;
            default:
                // throw null raises a NullPointerException for any unhandled method code.
                throw null;
        }
    }

    public static SettingsMessage2 parseFrom(ByteStrings ByteStrings, ExtensionRegistry extensionRegistry) {
        return (SettingsMessage2) s75.m(defaultInstance, ByteStrings, extensionRegistry);
    }

    public static SettingsBuilder2 newBuilder() {
        return (SettingsBuilder2) defaultInstance.q();
    }

    /**
     * Bit 0 of bitField records that settings was assigned, even if the value is null; getSettings
     * then still returns the default.
     */
    public final void setSettings(Settings2 value) {
        this.settings = value;
        this.bitField |= 1;
    }

    static {
        SettingsMessage2 settingsMessage2 = new SettingsMessage2();
        defaultInstance = settingsMessage2;
        s75.t(SettingsMessage2.class, settingsMessage2);
    }
}
