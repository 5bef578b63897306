package app.core;

/** A client that sends its request for a dialog and answers through the forwarder. */
public interface ResultItem {
    void send(DateTimeDialog dialog, ResultForwarder forwarder);
}
