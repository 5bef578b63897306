/*
 * Bundles the stage objects, logger, scheduler and scene with timing and enable values that are
 * read from a FrameConfig once, in the constructor, into final fields. Later changes to the config
 * do not reach an existing snapshot, and only the references held here are final.
 */
package app.core;

public final class FrameSnapshot {
    public final PrimaryStage primary;
    public final SecondaryStage secondary;
    public final TertiaryStage tertiary;
    public final TraceLogger quaternary;
    public final Scheduler mapping;

    public final long startTime;
    public final SceneState scene;
    public final long endTime;

    public final long createdAt;
    public final boolean enabled;
    public final long lastUpdate;

    public FrameSnapshot(
            PrimaryStage primary,
            SecondaryStage secondary,
            TertiaryStage tertiary,
            TraceLogger quaternary,
            Scheduler mapping,
            SceneState scene,
            FrameConfig config) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.mapping = mapping;

        this.startTime = config.startTime();
        this.scene = scene;
        this.endTime = config.endTime();

        // Wall-clock milliseconds at creation, so the value shifts if the device clock is changed.
        this.createdAt = System.currentTimeMillis();
        this.enabled = config.isEnabled();
        this.lastUpdate = config.lastUpdate();
    }
}
