package app.core;

/** Receives the screen's time: a new time keeps the view, a new model rebuilds it. */
public interface ModelListener {
    void updateContext(BodyContext context);

    void setModel(BodyContext context);

    void refresh();
}
