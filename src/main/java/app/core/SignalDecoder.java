package app.core;

public class SignalDecoder {
}
