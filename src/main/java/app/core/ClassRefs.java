package app.core;

public class ClassRefs {
}
