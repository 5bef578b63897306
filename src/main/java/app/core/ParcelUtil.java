package app.core;

public class ParcelUtil {
}
