package app.core;

public class ProtoList {
}
