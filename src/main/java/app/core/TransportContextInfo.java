package app.core;

public class TransportContextInfo {
}
