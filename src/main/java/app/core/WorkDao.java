package app.core;

public class WorkDao {
}
