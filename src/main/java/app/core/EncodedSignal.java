package app.core;

public class EncodedSignal {
}
