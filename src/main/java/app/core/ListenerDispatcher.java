/*
 * Fans transfer events out to the registered TransferObservers of one data source. start records
 * the request and reports the start, notifyProgress reports byte counts against that request, and
 * stop reports the end and clears the request. Calls must come in that order, since progress and
 * end use the request stored by start. listenerCount tracks how many observers the list holds.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public abstract class ListenerDispatcher
	implements TransferSource {

	public final ArrayList listeners;
	public final boolean isNetwork;
	public int listenerCount;
	public DataRequest dataSpec;

	public ListenerDispatcher(boolean isNetwork) {
		this.isNetwork = isNetwork;
		this.listeners = new ArrayList(1);
	}

	public final void checkState(DataRequest dataSpec) {
		// Only touches each listener, which throws NullPointerException on a null entry.
		for (int i = 0; i < this.listenerCount; i++) {
			((TransferObserver)this.listeners.get(i)).getClass();
		}
	}

	@Override
	public final void addListener(TransferObserver transferListener) {
		// getClass throws NullPointerException on a null listener before anything is stored.
		// Duplicates are ignored, so each observer hears each event once.
		transferListener.getClass();
		if (!this.listeners.contains(transferListener)) {
			this.listeners.add(transferListener);
			++this.listenerCount;
		}
	}

	@Override
	public Map getHeaders() {
		return Collections.emptyMap();
	}

	public final void start(DataRequest dataSpec) {
		this.dataSpec = dataSpec;

		for (int i = 0; i < this.listenerCount; i++) {
			((TransferObserver)this.listeners.get(i)).onTransferStart(this, dataSpec, this.isNetwork);
		}
	}

	public final void notifyProgress(int bytesTransferred) {
		DataRequest dataSpec = this.dataSpec;
		String tag = Constants2.TAG;

		for (int i = 0; i < this.listenerCount; i++) {
			((TransferObserver)this.listeners.get(i)).onBytesTransferred(dataSpec, this.isNetwork, bytesTransferred);
		}
	}

	public final void stop() {
		DataRequest dataSpec = this.dataSpec;
		String tag = Constants2.TAG;

		for (int i = 0; i < this.listenerCount; i++) {
			((TransferObserver)this.listeners.get(i)).onTransferEnd(dataSpec, this.isNetwork);
		}

		this.dataSpec = null;
	}
}
