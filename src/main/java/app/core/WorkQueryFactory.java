package app.core;

public class WorkQueryFactory {
}
