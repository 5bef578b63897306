package app.core;

public class BaseProxy {
}
