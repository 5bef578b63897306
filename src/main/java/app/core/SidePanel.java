/*
 * Side panel that pairs a ListView of icon items with a content view inside a horizontal
 * LinearLayout. addItem adds entries to the ItemStore and widens the list to the widest item.
 * createLayout then installs the adapter and arranges list, separator and content in an order set
 * by listVisible. selectItem moves the highlight and notifies the registered SelectionCallback
 * listeners.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

public final class SidePanel {
   public final ViewGroup content;
   public final ItemStore itemStore;
   public final LinearLayout container;
   public final ListView listView;
   /**
    * Starts at -1, so the first selection has no previous highlight to clear.
    */
   public int selectedIndex;
   public final ArrayList listeners;
   public boolean listVisible;

   public SidePanel(Context context, ViewGroup content) {
      super();
      this.selectedIndex = -1;
      this.listeners = new ArrayList();
      this.listVisible = false;
      this.content = content;
      this.container = new LinearLayout(context);
      this.container.setOrientation(LinearLayout.HORIZONTAL);
      this.listView = new ListView(context);
      this.itemStore = new ItemStore(context);
   }

   public final void addItem(long id, Object item, Drawable icon) {
      ItemStore store = this.itemStore;
      ArrayList items = store.items;
      PanelItem entry = new PanelItem((Context) store.context, id, item, icon, store.itemStyle);
      items.add(entry);
      int width = store.maxWidth;
      View view = entry.view;
      // Measured unconstrained to read the item's natural width; maxWidth becomes the fixed width
      // of the list column.
      view.measure(0, 0);
      store.maxWidth = Math.max(width, view.getMeasuredWidth());
   }

   /**
    * Selects item 0 first. With no items this only clears the highlight and notifies any
    * registered listener.
    */
   public final LinearLayout createLayout() {
      this.selectItem(0);
      LinearLayout.LayoutParams params;
      ItemStore store = this.itemStore;
      PanelItemAdapter adapter = new PanelItemAdapter(store, (Context) store.context, store.items);
      ListView list = this.listView;
      list.setAdapter(adapter);
      // Item clicks go through ItemClickListener, which is given this panel.
      list.setOnItemClickListener(new ItemClickListener(4, this));
      int width = store.maxWidth;
      LinearLayout container = this.container;
      // Clearing first keeps repeated calls from adding the same views twice.
      container.removeAllViews();
      Context context;
      // With listVisible true the order is list, separator, content; otherwise it is content,
      // separator, list. The content always takes the remaining width with weight 1, and the list
      // is always maxWidth wide.
      if (this.listVisible) {
         container.addView(list, new LinearLayout.LayoutParams(width, -1));
      } else {
         params = new LinearLayout.LayoutParams(0, -1);
         params.weight = 1.0F;
         container.addView(this.content, params);
      }

      context = this.content.getContext();
      DimensUtils.addSeparator(context, container);
      if (this.listVisible) {
         params = new LinearLayout.LayoutParams(0, -1);
         params.weight = 1.0F;
         container.addView(this.content, params);
         return container;
      } else {
         container.addView(list, new LinearLayout.LayoutParams(width, -1));
         return container;
      }
   }

   public final void selectItem(int index) {
      this.listView.setSelection(index);
      int selIdx = this.selectedIndex;
      ItemStore store = this.itemStore;
      ArrayList views = store.items;
      // Only an index inside the item list is un-highlighted or highlighted, so -1 or a stale
      // index is skipped.
      if (selIdx >= 0 && selIdx < views.size()) {
         Result.setHighlighted(((PanelItem) views.get(selIdx)).view, false, false);
      }

      // The new index is stored even when it is out of range.
      this.selectedIndex = index;
      selIdx = index;
      store = this.itemStore;
      views = store.items;
      if (selIdx >= 0 && selIdx < views.size()) {
         Result.setHighlighted(((PanelItem) views.get(selIdx)).view, true, false);
      }

      // Listeners receive the index.
      for (Object listener : this.listeners) {
         // Every registered listener must be a SelectionCallback for this cast to succeed.
         SelectionCallback selectionListener = (SelectionCallback) listener;
         selectionListener.onSelected(index);
      }
   }
}
