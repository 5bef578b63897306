package app.core;

public class AdRequestState {
}
