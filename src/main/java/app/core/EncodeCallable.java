/*
 * Produces a Base64 string of encrypted configuration data for the name held by a ResultState.
 * Mode 0 encrypts the configuration returned by the state's resolver inside a trace session. Every
 * other mode encrypts a newly built configuration with a different flag value. Base64 flag 11
 * combines URL_SAFE, NO_WRAP and NO_PADDING.
 */
package app.core;

import android.util.Base64;

import java.util.concurrent.Callable;

public final class EncodeCallable implements Callable {
    public final int mode;
    public final ResultState owner;

    public EncodeCallable(ResultState owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0: {
                ResultState state = owner;
                // The session is started inside the try, so any failure, including one from
                // start(), is reported and the session is finished.
                TraceSession session = state.holder.newSession(101);
                try {
                    session.start();
                    ConfigProto message = (ConfigProto) state.resolver.resolve();
                    String name = state.name;
                    CryptoHelper store = state.store;
                    try {
                        return Base64.encodeToString(((EncryptedEnvelope) store.newEnvelopeBuilder(name, message.toByteArray()).build()).toByteArray(), 11);
                    } catch (IllegalArgumentException e) {
                        // Fall back to encrypting a freshly built config
                        ConfigProtoBuilder builder = ConfigProto.newBuilder();
                        // The flag value 4096 distinguishes this fallback from the 16384 used by
                        // the other mode.
                        builder.setFlags(4096);
                        return Base64.encodeToString(store.encrypt(((ConfigProto) builder.build()).toByteArray(), name, true), 11);
                    }
                } catch (Throwable e) {
                    // The failure is recorded on the session and then rethrown unchanged; finish()
                    // still runs afterwards.
                    session.fail(e);
                    throw e;
                } finally {
                    session.finish();
                }
            }
            default: {
                ResultState state = owner;
                String name = state.name;
                CryptoHelper store = state.store;
                // This mode never consults the resolver and opens no trace session.
                ConfigProtoBuilder builder = ConfigProto.newBuilder();
                builder.setFlags(16384);
                return Base64.encodeToString(store.encrypt(((ConfigProto) builder.build()).toByteArray(), name, true), 11);
            }
        }
    }
}
