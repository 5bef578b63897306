package app.core;

/** A drawable whose size is set in dp. */
public interface ResizableDrawable {
    void setSize(float size);
}
