package app.core;

/** Tells whether an attribute type is of the second kind. */
public interface ValueCheck {
    boolean isTypeTwo(int attributeType);
}
