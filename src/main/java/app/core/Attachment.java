package app.core;

/**
 * What a dialog is attached to.
 */
public interface Attachment {
}
