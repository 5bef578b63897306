package app.core;

/**
 * A source of media a player reads.
 */
public interface MediaSource {
}
