package app.core;

public class ResultFuture {
}
