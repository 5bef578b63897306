package app.core;

public class ViewCompatHolder {
}
