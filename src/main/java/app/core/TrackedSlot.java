/*
 * SlotBase that carries a current handle, read through a synchronized getter.
 */
package app.core;

public final class TrackedSlot extends SlotBase {
  public SlotHandle current;

  public final synchronized SlotHandle getCurrent() {
    return current;
  }

  public TrackedSlot(int value) {
    super(value);
  }
}
