package app.core;

public class BannerContainer {
}
