/*
 * Wraps each received ResultData in an ActivityHost tagged 16 and notifies the inherited
 * listeners.
 */
package app.core;

import java.util.Set;

public final class EventBinder extends DateTimeDialog implements EventSink {

    @Override
    public final void onEvent(ResultData data) {
        this.notifyListeners(new ActivityHost(16, data));
    }

    public EventBinder(Set set) {
        super(set);
    }
}
