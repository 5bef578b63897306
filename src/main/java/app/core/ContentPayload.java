package app.core;

public class ContentPayload {
}
