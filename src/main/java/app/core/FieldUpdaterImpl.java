package app.core;

public final class FieldUpdaterImpl extends ExoplanetRange {

  @Override
  public final boolean compareAndSetLockState(Target obj, CallbackNode expect, CallbackNode update) {
    synchronized (obj) {
      if (obj.lockState != expect) {
        return false;
      }
      obj.lockState = update;
      return true;
    }
  }

  @Override
  public final boolean compareAndSetValue(CasTarget obj, Object expect, Object update) {
    synchronized (obj) {
      if (obj.value != expect) {
        return false;
      }
      obj.value = update;
      return true;
    }
  }

  @Override
  public final boolean compareAndSetOwner(CasTarget obj, Node2 expect, Node2 update) {
    synchronized (obj) {
      if (obj.owner != expect) {
        return false;
      }
      obj.owner = update;
      return true;
    }
  }

  @Override
  public final CallbackNode getAndResetLockState(Target obj) {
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
  public final Node2 getAndResetOwner(Target obj) {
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
  public final void setOwnerNext(Node2 node, Node2 next) {
    node.next = next;
  }

  @Override
  public final void setOwnerThread(Node2 node, Thread thread) {
    node.thread = thread;
  }
}
