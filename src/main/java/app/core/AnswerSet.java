package app.core;

/** The answers a suggestion lookup returned, published together with the items built from them. */
public final class AnswerSet {
}
