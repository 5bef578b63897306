package app.core;

public class JsReplyProxy {
}
