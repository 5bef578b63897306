package app.core;

public interface AdClickListener {
}
