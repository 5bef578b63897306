/*
 * Menu click listener whose mode decides how the shared method and target fields are read: as a
 * reflected Method and its receiver, a Callable and a Context, or a MenuWrapper and a listener.
 * The no-argument constructor leaves both fields null, so they must be assigned before a click.
 */
package app.core;

import android.content.Context;
import android.view.MenuItem;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/**
 * Mode 0 invokes a reflected method on the target; mode 1 forwards to a wrapped listener; mode 3
 * runs a callable and shows what it throws in the context.
 */
public final class MenuClickHandler implements MenuItem.OnMenuItemClickListener {

  /**
   * Matches mode 0's call shape, where the reflected method receives only the clicked item.
   */
  public static final Class[] PARAM_TYPES = {MenuItem.class};

  public final int mode;

  public Object method;

  public Object target;

  public MenuClickHandler() {
    mode = 0;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    switch (mode) {
      case 0:
        {
          Object target = this.target;
          Method method = (Method) this.method;
          try {
            Class<?> retType = method.getReturnType();
            // A boolean return type passes the method's answer through; any other return type
            // counts as handled. Reflection failures become RuntimeException.
            if (retType == boolean.class) {
              return (Boolean) method.invoke(target, item);
            } else {
              method.invoke(target, item);
              return true;
            }

          } catch (Exception e) {
            throw new RuntimeException(e);
          }
        }
      case 3:
        try {
          ((Callable) this.method).call();
        } catch (Throwable error) {
          DialogUtils.showExceptionDialog((Context) this.target, error);
        }
        // Mode 3 reports the click as handled even when the callable fails.
        return true;
      default:
        return ((MenuItem.OnMenuItemClickListener) this.target).onMenuItemClick(((MenuWrapper) this.method).wrap(item));
    }
  }

  public MenuClickHandler(MenuWrapper wrapper, MenuItem.OnMenuItemClickListener listener) {
    mode = 1;
    this.method = wrapper;
    this.target = listener;
  }

  public MenuClickHandler(int mode, Callable callable, Context context) {
    this.mode = mode;
    this.method = callable;
    this.target = context;
  }
}
