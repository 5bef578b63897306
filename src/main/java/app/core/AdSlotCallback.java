package app.core;

public class AdSlotCallback {
}
