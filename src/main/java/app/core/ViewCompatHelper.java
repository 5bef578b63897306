package app.core;

public class ViewCompatHelper {
}
