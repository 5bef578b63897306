/*
 * At class load, looks up Throwable's public method named addSuppressed that takes exactly one
 * Throwable. The method is stored, or null if none matches.
 */
package app.core;

import java.lang.reflect.Method;

public abstract class SuppressedMethodHolder {
  public static final Method addSuppressedMethod;
  
  static {
      Method[] methods = Throwable.class.getMethods();
      Preconditions.checkNotNull(methods);
      int length = methods.length;
      Method method = null;
      for (int i = 0; i < length; i++) {
          Method candidate = methods[i];
          if (Preconditions.isEqual(candidate.getName(), "addSuppressed")) {
              Class<?>[] parameterTypes = candidate.getParameterTypes();
              Preconditions.checkNotNullExpressionValue("getParameterTypes(...)", parameterTypes);
              // A method matches only with exactly one parameter of type Throwable. Any other
              // parameter count compares null with Throwable and fails.
              if (Preconditions.isEqual(parameterTypes.length == 1 ? parameterTypes[0] : null, Throwable.class)) {
                  method = candidate;
                  break;
              }
          }
      }
      // The field stays null when no matching method is found.
      addSuppressedMethod = method;
      int length2 = methods.length;
      for (int i2 = 0; i2 < length2; i2++) {
          if (Preconditions.isEqual(methods[i2].getName(), "getSuppressed")) {
              break;
          }
      }
  }

}
