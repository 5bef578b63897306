package app.core;

/**
 * A node of a singly linked list of values; kind 21 is a list head without a value.
 */
public final class ListNode {
    public final int kind;
    public final boolean named;
    public Object value = null;
    public Object next = null;

    public ListNode(int kind, boolean named) {
        this.kind = kind;
        this.named = named;
    }
}
