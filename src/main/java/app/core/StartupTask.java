package app.core;

import at.mivania.android.planets.PlanetsApp;

/** Start-up work run off the main thread. Kind 0 moves the background-work database out of backups. */
public final class StartupTask implements Runnable {
    public final int kind;

    public StartupTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
            default:
                AstroUtils.migrateWorkDatabase(PlanetsApp.getInstance());
                return;
        }
    }
}
