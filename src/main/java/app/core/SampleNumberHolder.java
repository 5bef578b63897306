package app.core;

public class SampleNumberHolder {
}
