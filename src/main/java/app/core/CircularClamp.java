package app.core;

import smp.CommonUtils;

public abstract class CircularClamp implements ClampBase {
   // Wraps a value that leaves [-limit, limit] back into that range.
   public static double wrapAround(double value, final double limit) {
      // The check is strict, so values of exactly plus or minus limit return unchanged.
      if(value > limit) {
         return CommonUtils.modulo(value + limit, 2.0D * limit) - limit;
      }

      return value < -limit ? -CommonUtils.modulo(-value - limit, 2.0D * limit) + limit : value;
   }
}
