/*
 * Message type whose shared default instance is built and registered once, in the static block.
 */
package app.core;

public final class Message extends BaseMessage {
    private static final Message zzb;
    private int zzd;
    private int zze;
    private int zzf;

    static {
        Message defaultInstance = new Message();
        zzb = defaultInstance;
        registerDefaultInstance(Message.class, defaultInstance);
    }

    @Override
    public final Object invokeMethod(int method) {
        // Dispatches on method minus one: 0 gives byte 1, 2 the RawMessageInfo, 3 a new Message, 4
        // a holder of the default and 5 the default itself; any other value reaches throw null,
        // which raises a NullPointerException.
        switch (method - 1) {
            case 3:
                return new Message();
            case 4:
                return new DefaultInstanceHolder(Message.zzb);
            case 5:
                return Message.zzb;
            case 2:
                Object objects[] = {"", "", WorkSpecAlarm.verifier, "", ValueVerifier.verifier};
                Message defaultInstance = Message.zzb;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 0:
                return (byte) 1;
        }
        throw null;
    }
}
