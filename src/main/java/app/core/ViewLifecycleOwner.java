package app.core;

public class ViewLifecycleOwner {
}
