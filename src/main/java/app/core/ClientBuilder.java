package app.core;

public class ClientBuilder {
}
