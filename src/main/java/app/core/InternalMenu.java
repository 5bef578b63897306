package app.core;

public class InternalMenu {
}
