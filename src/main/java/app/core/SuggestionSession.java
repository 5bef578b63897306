package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A suggestion lookup in progress: what the builder needs to make the items shown, and the sink
 * they are published to with their answers.
 */
public final class SuggestionSession {
    public final Context context;
    public final Object options;
    public final ExtraInfo extras;
    public final DisplaySettings settings;
    public final ItemBuilder builder;
    public final Sink sink;
    public final List items = new ArrayList();
    public AnswerSet answers;

    public SuggestionSession(Context context, Object options, ExtraInfo extras, DisplaySettings settings, ItemBuilder builder, Sink sink) {
        this.context = context;
        this.options = options;
        this.extras = extras;
        this.settings = settings;
        this.builder = builder;
        this.sink = sink;
    }

    /** A copy of the items shown now. */
    public List currentItems() {
        synchronized (this.items) {
            return new ArrayList(this.items);
        }
    }

    public interface ItemBuilder {
        ArrayList build(Context context, Object options, boolean refresh, String query, String answer, List current, ExtraInfo extras, DisplaySettings settings);
    }

    public interface Sink {
        void publish(ArrayList items, AnswerSet answers);
    }
}
