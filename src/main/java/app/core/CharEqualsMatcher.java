package app.core;

import com.google.common.base.Predicate;

public final class CharEqualsMatcher implements Predicate {
   public final char match;

   public CharEqualsMatcher(char match) {
      this.match = match;
   }

   public final boolean matches(char c) {
      boolean result;
      if (c == this.match) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final String toString() {
      char[] chars = new char[6];
      int i = 0;
      chars[0] = '\\';
      chars[1] = 'u';
      chars[2] = (char)0;
      chars[3] = (char)0;
      chars[4] = (char)0;
      chars[5] = (char)0;
      char value;

      for(value = this.match; i < 4; ++i) {
         chars[5 - i] = "0123456789ABCDEF".charAt(value & 15);
         value = (char)(value >> 4);
      }

      String escaped = String.copyValueOf(chars);
      String escapedText = String.valueOf(escaped);
      return DefaultValues.appendParts(new StringBuilder(escapedText.length() + 18), "CharMatcher.is('", escaped, "')");
   }

   @Override
   public final boolean apply(Object o) {
      // The argument is cast and unboxed as a Character, so a null or non-Character input throws.
      return this.matches((Character)o);
   }
}
