package app.core;

public class JsonMessageTask {
}
