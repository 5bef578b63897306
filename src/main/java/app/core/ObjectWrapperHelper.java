package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Wraps an object of this process so it can pass through a binder and be unwrapped when it comes
 * back.
 */
public final class ObjectWrapperHelper extends Binder implements WrappedObject {
    public static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";
    public final Object object;

    public ObjectWrapperHelper(Object object) {
        this.object = object;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static WrappedObject asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof WrappedObject) {
            return (WrappedObject) local;
        }
        return new Remote(binder);
    }

    /** The wrapped object, or null when the wrapper comes from another process. */
    public static Object unwrap(WrappedObject wrapper) {
        return wrapper instanceof ObjectWrapperHelper ? ((ObjectWrapperHelper) wrapper).object : null;
    }

    public static final class Remote extends RemoteProxy implements WrappedObject {
        public Remote(IBinder remote) {
            super(remote, DESCRIPTOR);
        }
    }
}
