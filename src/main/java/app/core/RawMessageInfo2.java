package app.core;

public class RawMessageInfo2 {
}
