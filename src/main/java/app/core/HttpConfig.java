package app.core;

public class HttpConfig {
}
