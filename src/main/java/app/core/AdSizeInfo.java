package app.core;

public class AdSizeInfo {
}
