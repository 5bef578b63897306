package app.core;

public class ClearcutStub {
}
