/*
 * A lifecycle observer whose behaviour is chosen by the mode each constructor fixes. Mode 0 serves
 * an ObserverRegistration, mode 1 an EventDispatcher, and mode 2 a ScreenHost held through a
 * WeakReference. In mode 0, start, stop, pause and resume each refresh the registration's manager,
 * and destroy unregisters from the owner. In mode 1, start posts a 500 ms delayed task on the main
 * looper and then removes this observer. In mode 2, stop and pause save the level controller's
 * level and set it to 0, while start and resume restore the saved level.
 */
package app.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;

import java.lang.ref.WeakReference;

public final class WeakObserver implements LifecycleCallbacks {
    /**
     * One of 0, 1 or 2, set only by the constructors. Any value other than 0 and 1 takes the
     * weak-reference path in every switch.
     */
    public final int mode;
    /**
     * Its runtime type depends on mode: ObserverRegistration, EventDispatcher, or a WeakReference
     * to a ScreenHost. Each switch casts it to match.
     */
    public final Object target;

    public WeakObserver(ScreenHost fragment) {
        mode = 2;
        // Held weakly, so this observer alone does not keep the fragment reachable; the mode-2
        // paths do nothing once the reference is cleared.
        this.target = new WeakReference<>( fragment );
    }

    private final void registrationCreate(LifecycleHost owner) {
    }

    private final void registrationResume(LifecycleHost owner) {
    }

    private final void registrationDestroy(LifecycleHost owner) {
    }

    private final void emojiCreate(LifecycleHost owner) {
    }

    private final void emojiStop(LifecycleHost owner) {
    }

    private final void emojiResume(LifecycleHost owner) {
    }

    private final void emojiPause(LifecycleHost owner) {
    }

    private final void emojiDestroy(LifecycleHost owner) {
    }

    private final void screenCreate(LifecycleHost owner) {
    }

    private final void screenResume(LifecycleHost owner) {
    }

    private final void screenDestroy(LifecycleHost owner) {
    }

    @Override
    public final void onStart(LifecycleHost owner) {
        switch (mode) {
            case 0: {
                Object o = this.target;
                ((ObserverRegistration) o).manager.refresh();
                break;
            }
            case 1: {
                final EventDispatcher t = (EventDispatcher) this.target;
                // On API level 28 and above, the delayed handler comes from AsyncHandlers; below
                // that, a plain main-looper Handler is used. Either way, the task is posted with a
                // 500 ms delay.
                if (Build.VERSION.SDK_INT >= 28)
                    AsyncHandlers.create( Looper.getMainLooper() ).postDelayed( new DelayedTask2( 0 ), 500L );
                else
                    new Handler( Looper.getMainLooper() ).postDelayed( new DelayedTask2( 0 ), 500L );
                // Removes itself from the dispatcher right after scheduling the task.
                t.removeObserver( this );
                break;
            }
            default:
                // A cleared reference yields null, and then no level is restored.
                ScreenRef ref = (ScreenRef) ((WeakReference) this.target).get();
                if (ref != null) {
                    ScreenHost f = (ScreenHost) ref;
                    f.levelController.setLevel( f.levelController.savedLevel );
                }
                break;
        }
    }

    @Override
    public final void onStop(LifecycleHost owner) {
        switch (mode) {
            case 0: {
                Object o = this.target;
                ((ObserverRegistration) o).manager.refresh();
                break;
            }
            case 1: {
                // nothing to do
                break;
            }
            default:
                ScreenRef ref = (ScreenRef) ((WeakReference) this.target).get();
                if (ref != null) {
                    ScreenHost f = (ScreenHost) ref;
                    // A level of 0 is not saved. For example, with level 5, pause saves 5 and sets
                    // 0, the stop that follows sees 0 and keeps 5, and the next start or resume
                    // restores 5.
                    if (f.levelController.level != 0) f.levelController.savedLevel = f.levelController.level;
                    f.levelController.setLevel( 0 );
                }
                break;
        }
    }

    @Override
    public final void onPause(LifecycleHost owner) {
        switch (mode) {
            case 0: {
                ((ObserverRegistration) this.target).manager.refresh();
                break;
            }
            case 1: {
                // nothing to do
                break;
            }
            default:
                ScreenRef ref = (ScreenRef) ((WeakReference) this.target).get();
                if (ref != null) {
                    ScreenHost f = (ScreenHost) ref;
                    // Unlike onStop, pause saves the level even when it is 0.
                    f.levelController.savedLevel = f.levelController.level;
                    f.levelController.setLevel( 0 );
                }
                break;
        }
    }

    @Override
    public final void onCreate(LifecycleHost owner) {
        // No mode acts on create.
        switch (mode) {
            case 0:
            case 1:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onResume(LifecycleHost owner) {
        switch (mode) {
            case 0:
                ((ObserverRegistration) this.target).manager.refresh();
                break;
            case 1:
                break;
            default:
                ScreenRef ref = (ScreenRef) ((WeakReference) this.target).get();
                if (ref != null) {
                    ScreenHost f = (ScreenHost) ref;
                    f.levelController.setLevel( f.levelController.savedLevel );
                }
                break;
        }
    }

    @Override
    public final void onDestroy(LifecycleHost owner) {
        switch (mode) {
            case 0: {
                ObserverRegistration t = (ObserverRegistration) this.target;
                // The owner is read again from the registration's weak ownerRef, replacing the
                // passed argument; if it has been cleared, nothing is removed.
                owner = (LifecycleHost) t.ownerRef.get();
                if (owner != null) {
                    owner.getLifecycle().removeObserver( t.observer );
                    // The lifecycle observer and the manager's owner entry are removed together,
                    // so the manager stops tracking this owner.
                    t.manager.owners.remove( owner );
                }
                break;
            }
            case 1:
                break;
            default:
                break;
        }
    }

    public WeakObserver(ObserverRegistration registration) {
        mode = 0;
        target = registration;
    }

    public WeakObserver(EmojiCompatInitializer m, EventDispatcher t) {
        mode = 1;
        target = t;
    }
}
