package app.core;

public class ReverseGeocodeClickHandler {
}
