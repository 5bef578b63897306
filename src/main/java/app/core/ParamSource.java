package app.core;

/** Holds the parameters last set on it. */
public interface ParamSource {
    Object getParams();
}
