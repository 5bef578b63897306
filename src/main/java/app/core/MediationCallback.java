package app.core;

public class MediationCallback {
}
