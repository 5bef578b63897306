/*
 * BaseSelector holding one fixed integer index, set at construction.
 */
package app.core;

public final class IndexSelector extends BaseSelector {
   public final int index;

   public IndexSelector(int index) {
      this.index = index;
   }
}
