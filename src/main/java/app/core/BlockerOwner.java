package app.core;

/** Something that can hold back work while it is busy. */
public interface BlockerOwner {
}
