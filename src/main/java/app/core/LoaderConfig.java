package app.core;

/**
 * The settings an HtmlDialogLoader is made with.
 */
public final class LoaderConfig {
}
