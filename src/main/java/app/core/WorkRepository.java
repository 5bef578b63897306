package app.core;

public class WorkRepository {
}
