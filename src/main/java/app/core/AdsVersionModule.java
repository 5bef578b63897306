package app.core;

public class AdsVersionModule {
}
