package app.core;

public class PostMessageTask {
}
