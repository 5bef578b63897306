package app.core;

/** Takes the cues of a subtitle parser, each with its start time and duration. */
public interface CueConsumer extends CuesConsumer {
}
