/*
 * Protocol-buffer style message with two string fields and a bit field recording which were set.
 * dynamicMethod answers requests by number, returning the registered default instance, a new
 * instance, a builder or the schema description.
 */
package app.core;

public final class ProtoMessage9 extends AbstractMessage
{
    private String firstField;
    private String secondField;
    private int bitField;
    private static final ProtoMessage9 DEFAULT_INSTANCE;
    
    public ProtoMessage9()
    {
        this.firstField = "";
	this.secondField = "";
    }


    @Override
    public final Object dynamicMethod(int pm)
    {
        Object field2 = null;
        // pm 1 returns the byte 1, pm 3 the schema info, pm 4 a fresh instance, pm 5 a builder and
        // pm 6 the default instance; any other value throws NullPointerException from throw null.
        switch (pm - 1)
        {
            case 0:
                field2 = (byte)1;
                return field2;
            case 2:
                field2 = new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
                return field2;
            case 3:
                return new ProtoMessage9();
            case 4:
                field2 = new MessageBuilder(DEFAULT_INSTANCE);
                return field2;
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
    public static MessageBuilder newBuilder()
    {
        return (MessageBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    static
    {
        ProtoMessage9 pd = new ProtoMessage9();
        DEFAULT_INSTANCE = pd;
        AbstractMessage.registerDefault(ProtoMessage9.class, pd);
    }
    public static void setFirstField(ProtoMessage9 thiz, String fld)
    {
        // getClass() rejects null with NullPointerException before the presence bit is set; bit 1
        // marks firstField and bit 2 marks secondField.
        fld.getClass();
        thiz.bitField |= 1;
	thiz.firstField = fld;
    }
    public static void setSecondField(ProtoMessage9 thiz, String fld)
    {
        fld.getClass();
        thiz.bitField |= 2;
	thiz.secondField = fld;
    }
}
