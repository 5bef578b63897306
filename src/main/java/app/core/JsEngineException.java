package app.core;

/** A JavaScript call failed because no engine could run it. */
public class JsEngineException extends Exception {
    public JsEngineException(String message) {
        super(message);
    }
}
