/*
 * Wraps Android's MeasurementManager so each call completes a coroutine-style continuation. A
 * PendingCall is built from the intercepted ReadableValue and made cancellable, and the manager
 * reports back through a ContinuationCallback on an InlineExecutor. The method then returns
 * whatever call.getResult() gives, which may be CoroutineState.COROUTINE_SUSPENDED.
 */
package app.core;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

public final class MeasurementClient {
    public final MeasurementManager manager;

    public MeasurementClient(Context context) {
        // getSystemService returns null where the device lacks the measurement service, so the
        // value is null-checked before the cast.
        Object systemService = context.getSystemService(MeasurementManager.class);
        ArgChecks.checkNotNullValue("context.getSystemService…:class.java\n            )", systemService);
        this.manager = (MeasurementManager) systemService;
    }

    public Object deleteRegistrations(DeletionRequest request, ReadableValue readableValue) {
        new PendingCall(1, AtomicHelper.intercept(readableValue)).initCancellability();
        RequestConverters.convertDeletion();
        throw null;
    }

    public Object getStatus(ReadableValue readableValue) {
        PendingCall call = new PendingCall(1, AtomicHelper.intercept(readableValue));
        call.initCancellability();
        this.manager.getMeasurementApiStatus(new InlineExecutor(1), new ContinuationCallback(call));
        // The raw result is returned, unlike the register methods, which replace any non-suspended
        // value.
        return call.getResult();
    }

    public Object registerSource(Uri uri, InputEvent inputEvent, ReadableValue readableValue) {
        PendingCall call = new PendingCall(1, AtomicHelper.intercept(readableValue));
        call.initCancellability();
        this.manager.registerSource(uri, inputEvent, new InlineExecutor(1), new ContinuationCallback(call));
        Object t = call.getResult();
        // The suspension marker passes through so the caller suspends; any other result is
        // reported as VoidResult.INSTANCE.
        return t == CoroutineState.COROUTINE_SUSPENDED ? t : VoidResult.INSTANCE;
    }

    public Object registerTrigger(Uri uri, ReadableValue readableValue) {
        PendingCall call = new PendingCall(1, AtomicHelper.intercept(readableValue));
        call.initCancellability();
        this.manager.registerTrigger(uri, new InlineExecutor(1), new ContinuationCallback(call));
        Object t = call.getResult();
        // Same mapping as registerSource: only the suspension marker survives, and every other
        // outcome becomes VoidResult.INSTANCE.
        return t == CoroutineState.COROUTINE_SUSPENDED ? t : VoidResult.INSTANCE;
    }

    public Object registerWebSource(WebSourceRequest request, ReadableValue readableValue) {
        new PendingCall(1, AtomicHelper.intercept(readableValue)).initCancellability();
        RequestConverters.convertWebSource();
        throw null;
    }

    public Object registerWebTrigger(WebTriggerRequest request, ReadableValue readableValue) {
        new PendingCall(1, AtomicHelper.intercept(readableValue)).initCancellability();
        RequestConverters.convertWebTrigger();
        throw null;
    }
}
