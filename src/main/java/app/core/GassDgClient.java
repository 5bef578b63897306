/*
 * Requests one byte response from a remote service over a binder connection and hands it to
 * callers through the responses queue. The constructor starts a dedicated HandlerThread, records
 * startTime, creates the GassClient on that thread's looper with this object as both connection
 * and failure listener, then starts connecting. onConnected sends a ParcelData request built from
 * clientConfig, sessionTag and accountName, queues the BytesParcel reply and tears down the
 * connection and thread. onConnectionFailed and onConnectionSuspended queue an empty BytesParcel
 * instead, and these callbacks report elapsed time since startTime to the optional TimingListener.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.HandlerThread;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

public final class GassDgClient implements CallbackListener, FailureListener {
    public final String accountName;
    public final String sessionTag;
    public final GassClient connection;
    public final LinkedBlockingQueue responses;
    public final HandlerThread workerThread;
    public final ClientConfig clientConfig;
    public final TimingListener listener;
    /**
     * Wall-clock millis taken just after the worker thread starts; each reportTiming call in this
     * class measures from it.
     */
    public final long startTime;

    @Override
    public final void onConnectionFailed(StatusCode connectionResult) {
        try {
            reportTiming(4012, startTime, null);
            responses.put(new BytesParcel());
        } catch (InterruptedException unused) {
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
        try {
            reportTiming(4011, startTime, null);
            responses.put(new BytesParcel());
        } catch (InterruptedException unused) {
        }
    }

    public final void disconnectService() {
        BaseClient client = this.connection;
        if (client != null && (client.isConnected() || client.isConnecting())) {
            client.disconnect();
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
        GassService service;
        long j = this.startTime;
        HandlerThread handlerThread = this.workerThread;
        try {
            service = (GassService) this.connection.getService();
        } catch (IllegalStateException | DeadObjectException unused) {
            service = null;
        }
        // When getService threw or returned null, the method returns without reporting, queuing a
        // response, disconnecting or quitting the worker thread.
        if (service != null) {
            try {
                ParcelData request = new ParcelData(1, 1, this.clientConfig.value, this.sessionTag, this.accountName);
                Parcel parcel = service.newRequestParcel();
                ParcelUtil.writeParcelable(parcel, request);
                Parcel transactForResult = service.transactForResult(parcel, 3);
                BytesParcel response = (BytesParcel) ParcelUtil.readParcelable(transactForResult, BytesParcel.CREATOR);
                transactForResult.recycle();
                reportTiming(5011, j, null);
                responses.put(response);
            } catch (Throwable th) {
                try {
                    reportTiming(2010, j, new Exception(th));
                } catch (Throwable th2) {
                    disconnectService();
                    handlerThread.quit();
                    throw th2;
                }
            }
            disconnectService();
            handlerThread.quit();
        }
    }

    public GassDgClient(Context context, ClientConfig utilityInternalConfig, String str, String str2, TimingListener timingListener) {
        this.sessionTag = str;
        this.clientConfig = utilityInternalConfig;
        this.accountName = str2;
        this.listener = timingListener;
        HandlerThread handlerThread = new HandlerThread("GassDGClient");
        this.workerThread = handlerThread;
        handlerThread.start();
        this.startTime = System.currentTimeMillis();
        GassClient client = new GassClient(context, handlerThread.getLooper(), this, this, 19621000);
        this.connection = client;
        // The queue exists before connecting because a callback on the worker thread may put into
        // it once checkAvailabilityAndConnect starts.
        this.responses = new LinkedBlockingQueue();
        client.checkAvailabilityAndConnect();
    }

    /**
     * Reports the code with now minus j, e.g. j = 1000 and now 1250 gives 250 ms; does nothing
     * when no listener was given.
     */
    public final void reportTiming(int i, long j, Exception exc) {
        TimingListener timingListener = this.listener;
        if (timingListener != null) {
            timingListener.report(i, System.currentTimeMillis() - j, exc);
        }
    }
}
