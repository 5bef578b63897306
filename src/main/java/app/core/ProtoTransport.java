package app.core;

public class ProtoTransport {
}
