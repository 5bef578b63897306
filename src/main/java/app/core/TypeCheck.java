package app.core;

/** Tells whether an attribute type is of the second kind, by the other table. */
public interface TypeCheck {
    boolean isTypeTwoAlt(int attributeType);
}
