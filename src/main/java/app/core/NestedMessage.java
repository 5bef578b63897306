package app.core;

/**
 * A message held as a field of another message.
 */
public final class NestedMessage extends GeneratedMessageLite {
}
