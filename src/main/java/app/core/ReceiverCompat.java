package app.core;

public class ReceiverCompat {
}
