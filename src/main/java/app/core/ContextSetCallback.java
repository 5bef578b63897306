/*
 * Fires the inherited listener notification with the VIEW_TYPE_12 event type whenever fireEvent is
 * called.
 */
package app.core;

import java.util.Set;

public final class ContextSetCallback
	extends DateTimeDialog
	implements EventSink {
	public ContextSetCallback(Set keyViewMap) {
		super(keyViewMap);
	}

	@Override
	public final void fireEvent() {
		super.notifyListeners(CallbackDispatcher.VIEW_TYPE_12);
	}
}
