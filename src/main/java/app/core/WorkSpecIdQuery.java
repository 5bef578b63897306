package app.core;

public class WorkSpecIdQuery {
}
