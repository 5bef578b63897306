package app.core;

public class NativeJsEngine {
}
