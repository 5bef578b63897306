/*
 * CSS-style selector for only-child and only-of-type. matches counts the entries of the element's
 * provider: all of them when the name is null, or only those whose tag equals the name. It
 * succeeds when exactly one entry is counted. An element without a provider counts as one and
 * always matches.
 */
package app.core;

import java.util.Iterator;

public final class OnlyTypeSelector implements Selector {
   public final boolean ofType;
   public final String typeName;

   public OnlyTypeSelector(boolean ofType, String typeName) {
      this.ofType = ofType;
      this.typeName = typeName;
   }

   @Override
   public final boolean matches(GradientBase element) {
      boolean ofType = this.ofType;
      String typeName = this.typeName;
      String name = typeName;
      if (ofType) {
         name = typeName;
         // With ofType set and no typeName, the element's own tag name is used for the comparison.
         if (typeName == null) {
            name = element.getTagName();
         }
      }

      int count;
      if (element.provider != null) {
         count = 0;
         Iterator children = element.provider.getEntries().iterator();

         while(children.hasNext()) {
            GradientBase child = (GradientBase)children.next();
            if (name == null || child.getTagName().equals(name)) {
               ++count;
            }
         }
      } else {
         count = 1;
      }

      return count == 1;
   }

   @Override
   public final String toString() {
      return this.ofType ? Interpolation.concat("only-of-type <", this.typeName, ">") : "only-child";
   }
}
