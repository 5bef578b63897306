/*
 * Turns bits of a window's system UI visibility and some window flags on and off according to a
 * bit mask of types, and hides the host callbacks for one type. Two helpers either OR bits into
 * the decor view's current visibility or mask them out of it, so all other bits are kept.
 */
package app.core;

import android.view.View;
import android.view.Window;

public class SystemUiFlags extends HtmlViewer {

    public final Window window;

    public final ActivityHost host;

    public SystemUiFlags(Window window, ActivityHost activityHost) {
        this.window = window;
        this.host = activityHost;
    }

    @Override
    public final void enableFlags() {
        for (int i = 1; i <= 512; i <<= 1) {
            if ((i & 1) != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i == 8) {
                            ((HostCallbacks) this.host.callbacks).show();
                        }
                    } else {
                        addSystemUiFlags(2);
                    }
                } else {
                    addSystemUiFlags(4);
                }
            }
        }
    }

    @Override
    public final void setLowProfile(boolean enabled) {
        // Enabling clears window flag 67108864, adds Integer.MIN_VALUE and then sets bit 8192;
        // disabling clears only bit 8192 and leaves the window flags alone.
        if (enabled) {
            Window window = this.window;
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            addSystemUiFlags(8192);
            return;
        }
        clearSystemUiFlags(8192);
    }

    @Override
    public final void disableFlags(int types) {
        // Walks the ten single bits from 1 to 512; types 3 clears bit 4 and window flag 1024, then
        // bit 2, and any bit other than 1, 2 or 8 is ignored.
        for (int type = 1; type <= 512; type <<= 1) {
            if ((types & type) != 0) {
                if (type != 1) {
                    if (type != 2) {
                        if (type == 8) {
                            ((HostCallbacks) this.host.callbacks).hide();
                        }
                    } else {
                        clearSystemUiFlags(2);
                    }
                } else {
                    clearSystemUiFlags(4);
                    this.window.clearFlags(1024);
                }
            }
        }
    }

    public final void addSystemUiFlags(int flags) {
        View decorView = this.window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flags);
    }

    public final void clearSystemUiFlags(int flags) {
        View decorView = this.window.getDecorView();
        // Example: visibility 6 with flags 2 gives 6 & ~2 = 4.
        decorView.setSystemUiVisibility((~flags) & decorView.getSystemUiVisibility());
    }
}
