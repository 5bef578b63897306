package app.core;

public class ClassRef {
}
