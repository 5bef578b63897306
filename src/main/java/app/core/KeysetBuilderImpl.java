/*
 * Turns each EventSink callback into a listener action and broadcasts it through the inherited
 * notifyListeners. The actions go to the listener set given at construction.
 */
package app.core;

import java.util.Set;

public final class KeysetBuilderImpl extends ListenerSet implements EventSink {
    public KeysetBuilderImpl(Set set) {
        super(set);
    }

    @Override
    public final void handleSignal(String str) {
        // The signal string is ignored; every signal sends a new FixedCallback(16).
        notifyListeners(new FixedCallback(16));
    }

    @Override
    public final void handleText(String str) {
        notifyListeners(new OutputPrefixType2(str, 1));
    }

    @Override
    public final void handlePair(String str, String str2) {
        notifyListeners(new KeyValueWriter(str, str2));
    }

    @Override
    public final void handleStart() {
        // Start and finish send shared constants rather than new objects.
        notifyListeners(ListenerActions.START);
    }

    @Override
    public final void handleValue(String str) {
        notifyListeners(new StringCallback(str, 1));
    }

    @Override
    public final void handleFinish() {
        notifyListeners(ConfigValue.FINISH);
    }
}
