package app.core;

public class ClearcutServiceProxy {
}
