package app.core;

import android.media.MediaCodec;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the parts of something built in steps, chosen by kind: the entries and wrapper of a
 * key registry (7), a failed task and its cause (3), a layer with its payload, or the codecs a
 * player holds.
 */
public class ConfigBuilder {

    public final int kind;
    public Object first;
    public Object second;
    public Object content;
    public Object slotA;
    public Object slotB;
    public Object wrapper;
    public List adapterClassNames = new ArrayList();
    public final ArrayList entries = new ArrayList();
    public final ArrayList<MediaCodec> codecs = new ArrayList<>();

    public ConfigBuilder(int kind) {
        this.kind = kind;
    }

    public ConfigBuilder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public ConfigBuilder(Object content, Object payload) {
        this.kind = -1;
        this.content = content;
        this.first = content;
        this.second = payload;
    }

    public ConfigBuilder setWrapper(Object wrapper) {
        this.wrapper = wrapper;
        return this;
    }

    public ConfigBuilder addEntry(Object entry) {
        entries.add(entry);
        return this;
    }

    public void addCodec(MediaCodec codec) {
        codecs.add(codec);
    }

    public void removeCodec(MediaCodec codec) {
        codecs.remove(codec);
    }
}
