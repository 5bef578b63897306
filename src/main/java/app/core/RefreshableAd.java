package app.core;

public interface RefreshableAd {
}
