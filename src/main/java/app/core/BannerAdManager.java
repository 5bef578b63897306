package app.core;

public class BannerAdManager {
}
