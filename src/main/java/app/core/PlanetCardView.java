/*
 * Card-styled list item that wraps one PlanetCardContent and forwards binding, context-menu info,
 * item id and position to it. The constructor sets a 2dp elevation, a 4dp corner radius,
 * match-parent width with wrap-content height, and compat padding before adding the content.
 */
package app.core;

import android.content.Context;
import android.view.ContextMenu;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

public final class PlanetCardView extends CardView implements ItemView {
   public final PlanetCardContent contentView;

   public PlanetCardView(Context context) {
      super(context);
      this.setCardElevation(DimensUtils.dpToPx(this.getContext(), 2.0F));
      this.setPreventCornerOverlap(false);
      this.contentView = new PlanetCardContent(context);
      this.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
      int padding = Math.round(DimensUtils.dpToPx(this.getContext(), 4.0F));
      // Vertical padding is a quarter of the side padding but never below 1px. For example, 4dp at
      // density 2 gives 8px sides and 2px top and bottom.
      int verticalPadding = Math.max(padding / 4, 1);
      this.contentView.setPadding(padding, verticalPadding, padding, verticalPadding);
      this.setRadius(DimensUtils.dpToPx(this.getContext(), 4.0F));
      this.setUseCompatPadding(true);
      this.addView(this.contentView);
   }

   @Override
   public final PlanetCardContent bind(ListItem model, int position) {
      PlanetCardContent contentView = this.contentView;
      // Returns the inner content view rather than this card.
      contentView.bind(model, position);
      return contentView;
   }

   @Override
   public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
      return this.contentView.getContextMenuInfo();
   }

   public long getItemId() {
      return this.contentView.getItemId();
   }

   public int getItemPosition() {
      return this.contentView.getItemPosition();
   }

   @Override
   public final View getItemView() {
      return this;
   }
}
