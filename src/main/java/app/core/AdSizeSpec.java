package app.core;

public class AdSizeSpec {
}
