package app.core;

/** A zoomable view with a model that follows the screen's time. */
public interface ScalableView extends Holder {
}
