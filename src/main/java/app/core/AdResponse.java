package app.core;

public class AdResponse {
}
