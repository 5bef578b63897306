package app.core;

public class InterpolatorConstants {
}
