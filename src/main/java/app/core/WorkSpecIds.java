package app.core;

public class WorkSpecIds {
}
