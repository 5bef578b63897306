/*
 * Runs one player action, picked by the code in what. Codes 0 to 6 forward a playback event to the
 * owner's controller and do nothing when no controller is set; any other code pushes the owner's
 * current volume into the player engine. The owner is held by reference, so its state is read when
 * run executes, not when the runnable is built.
 */
package app.core;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zzs;

import java.io.IOException;

public final class PlayerActionRunnable implements Runnable {
    public final PlayerHost owner;
    public final int what;
    @Override
    public final void run() {
        PlayerEngine binder;
        switch (what) {
            case 0 -> {
                // Each case reads controller once into a local, so the null check and the call see
                // the same object.
                var handler = owner.controller;
                if (handler != null) {
                    handler.onPrepared();
                }
            }
            case 1 -> {
                var handler = owner.controller;
                if (handler != null) {
                    handler.onPaused();
                }
            }
            case 2 -> {
                var handler = owner.controller;
                if (handler != null) {
                    handler.onEnded();
                }
            }
            case 3 -> {
                var handler = owner.controller;
                if (handler != null) {
                    handler.onBufferingStarted();
                }
            }
            case 4 -> {
                var handler = owner.controller;
                if (handler != null) {
                    handler.onBufferingEnded();
                }
            }
            case 5 -> {
                var handler = owner.controller;
                if (handler != null) {
                    // Restarts the progress updater: clears stopped, removes any queued copy so
                    // only one stays pending, posts it again 250 ms later, then posts a surface
                    // event with code 0.
                    handler.progressUpdater.stopped = false;
                    zzs.zza.removeCallbacks(handler.progressUpdater);
                    zzs.zza.postDelayed(handler.progressUpdater, 250L);
                    zzs.zza.post(new SurfaceEventRunnable(handler, 0));
                }
            }
            case 6 -> {
                var handler = owner.controller;
                if (handler != null) {
                    handler.onFirstFrameRendered();
                }
            }
            default -> {
                VolumeState volumeState = owner.volumeState;
                // Effective volume is 0 when muted or when audio is disabled, else the stored
                // volume; e.g. volume 0.6, not muted, audio enabled gives 0.6, while audio
                // disabled gives 0 even when not muted.
                float f = volumeState.muted ? 0.0f : volumeState.volume;
                if (!volumeState.audioEnabled) {
                    f = 0.0f;
                }
                PlayerHolder holder = owner.playerHolder;
                if (holder != null) {
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        binder = holder.engine;
                        if (binder != null) {
                            // The ready condition is awaited first, so the volume reaches the
                            // player only after block() returns.
                            binder.readyCondition.block();
                            binder.player.setVolume(f);
                        }
                    } catch (IOException e) {
                        zzo.zzj("", e);
                    }
                } else {
                    // Without a holder the volume is only logged as skipped; nothing here keeps it
                    // for later.
                    zzo.zzi("Trying to set volume before player is initialized.");
                }
            }
        }
    }

    public PlayerActionRunnable(PlayerHost iPlayerHost, int what) {
        this.what = what;
        owner = iPlayerHost;
    }
}
