package app.core;

public class ConsentError {
}
