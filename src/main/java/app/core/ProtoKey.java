package app.core;

public class ProtoKey {
}
