package app.core;

/**
 * A form field that is checked or not.
 */
public interface CheckableField {
    boolean isChecked();

    void setChecked(boolean checked);
}
