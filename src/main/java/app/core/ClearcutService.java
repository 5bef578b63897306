package app.core;

public class ClearcutService {
}
