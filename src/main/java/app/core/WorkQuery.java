package app.core;

public class WorkQuery {
}
