package app.core;

public class ViewInsets {
}
