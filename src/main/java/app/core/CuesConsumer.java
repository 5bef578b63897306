/*
 * Receives one batch of timed cues; CueConsumer extends it.
 */
package app.core;

public interface CuesConsumer {
    void accept(TimedCues cues);
}
