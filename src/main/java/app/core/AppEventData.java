package app.core;

/** An app event sent by an ad: its name and data. */
public final class AppEventData {
    public final String name;
    public final String data;

    public AppEventData(String name, String data) {
        this.name = name;
        this.data = data;
    }
}
