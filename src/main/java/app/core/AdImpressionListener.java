package app.core;

public interface AdImpressionListener {
}
