package app.core;

public class InfoViewModel {
}
