package app.core;

/**
 * A generated message of the lite runtime.
 */
public abstract class GeneratedMessageLite extends MessageBase {
}
