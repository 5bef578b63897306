package app.core;

public class ProtoConverter {
}
