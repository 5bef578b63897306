package app.core;

public class WorkToken {
}
