package app.core;

public class ImageViewCompatHelper {
}
