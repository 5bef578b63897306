package app.core;

public class MenuUtils {
}
