package app.core;

public class Sample {
}
