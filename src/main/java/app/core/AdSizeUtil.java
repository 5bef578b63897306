package app.core;

public class AdSizeUtil {
}
