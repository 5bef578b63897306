/*
 * Implements the atomic helper operations with a lock on the target object rather than hardware
 * compare-and-swap: each compare-and-set holds the object's monitor while it checks one field and
 * writes only on a match, and each get-and-set swaps in the shared EMPTY node. These steps are
 * atomic only against other code that locks the same object.
 */
package app.core;

public final class FieldUpdaterImpl extends AtomicHelperBase {

  @Override
  public final boolean casWaiters(Target obj, CallbackNode expect, CallbackNode update) {
    synchronized (obj) {
      // Compares references, not equals, so an equal but distinct object makes the swap fail.
      if (obj.lockState != expect) {
        return false;
      }
      obj.lockState = update;
      return true;
    }
  }

  @Override
  public final boolean casValue(Target obj, Object expect, Object update) {
    synchronized (obj) {
      if (obj.value != expect) {
        return false;
      }
      obj.value = update;
      return true;
    }
  }

  @Override
  public final boolean casListeners(Target obj, Node2 expect, Node2 update) {
    synchronized (obj) {
      if (obj.owner != expect) {
        return false;
      }
      obj.owner = update;
      return true;
    }
  }

  @Override
  public final CallbackNode getAndSetWaiters(Target obj) {
    CallbackNode EMPTY = CallbackNode.EMPTY;

    synchronized (obj) {
      CallbackNode oldValue = obj.lockState;
      if (oldValue != EMPTY) {
        obj.lockState = EMPTY;
      }
      return oldValue;
    }
  }

  @Override
  public final Node2 getAndSetListeners(Target obj) {
    Node2 EMPTY = Node2.EMPTY;

    synchronized (obj) {
      Node2 oldValue = obj.owner;
      if (oldValue != EMPTY) {
        obj.owner = EMPTY;
      }
      return oldValue;
    }
  }

  @Override
  public final void lazySetNext(Node2 node, Node2 next) {
    node.next = next;
  }

  @Override
  public final void lazySetThread(Node2 node, Thread thread) {
    node.thread = thread;
  }
}
