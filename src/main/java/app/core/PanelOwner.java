package app.core;

/** What a date and time panel belongs to: the state of its dialog (see DateTimeState). */
public interface PanelOwner {
}
