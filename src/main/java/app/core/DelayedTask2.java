package app.core;

import android.os.Trace;

import androidx.emoji2.text.EmojiCompat;

/** A step run a little after start-up. Kind 0 loads the emoji font, if emoji support is set up. */
public final class DelayedTask2 implements Runnable {
    public final int kind;

    public DelayedTask2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
            default:
                try {
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (EmojiCompat.isConfigured()) {
                        EmojiCompat.get().load();
                    }
                } finally {
                    Trace.endSection();
                }
                return;
        }
    }
}
