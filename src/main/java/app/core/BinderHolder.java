package app.core;

public class BinderHolder {
}
