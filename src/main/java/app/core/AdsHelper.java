package app.core;

public class AdsHelper {
}
