package app.core;

public class SignalsProvider {
}
