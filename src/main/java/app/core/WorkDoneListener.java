package app.core;

public interface WorkDoneListener {
}
