/*
 * Pairs each source entry i with row i of computeMatrix, then sorts the pairs once by their
 * natural order. Iteration walks the sorted array.
 */
package app.core;

import java.util.Arrays;
import java.util.Iterator;

public final class SortedItems implements Iterable {
   public final OrbitEntry[] entries;

   public SortedItems(RouteSource source, BodyContext context) {
      this.entries = new OrbitEntry[source.size()];
      double[][] matrix = source.computeMatrix(context);

      for(int i = 0; i < this.entries.length; ++i) {
         this.entries[i] = new OrbitEntry(source.getEntry(i), matrix[i]);
      }

      Arrays.sort(this.entries);
   }

   @Override
   public final Iterator iterator() {
      return new IterHelper(this.entries);
   }
}
