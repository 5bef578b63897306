package app.core;

public class BackendResponse {
}
