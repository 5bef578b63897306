/*
 * Labelled item whose label is its text. nextId is taken from the shared counter once, when the
 * class loads, so every instance passes the same id to the base class.
 */
package app.core;

public final class TextLabelItem extends BaseItem {
   public static final int nextId = BaseItem.ID_COUNTER.getAndIncrement();
   public final CharSequence text;

   public TextLabelItem(String text) {
      super(nextId);
      this.text = text;
      // New items start with their state set to FALSE.
      this.setState(Boolean.FALSE);
   }

   @Override
   public final String getLabel() {
      return this.text.toString();
   }
}
