package app.core;

public class StatusCode {
}
