package floating.ticker;

import androidx.recyclerview.widget.p_2;

import io.nordadex.stadroid.market.data.model.MarketStatus;

import py.b0_2;

/**
 * Compares MarketStatus items for the ticker list, both by market name and by full equality.
 */
public final class MarketStatusDiffCallback extends p_2.e {
   // Equal when the whole status matches
   @Override
   public final boolean a(Object oldObject, Object newObject) {
      MarketStatus oldItem = (MarketStatus)oldObject;
      MarketStatus newItem = (MarketStatus)newObject;
      b0_2.h(oldItem, "oldItem");
      b0_2.h(newItem, "newItem");
      // Relies on MarketStatus equality, so a change in any field makes the items differ.
      return b0_2.b(oldItem, newItem);
   }

   // Equal when both statuses belong to the same market
   @Override
   public final boolean b(Object oldObject, Object newObject) {
      MarketStatus oldItem = (MarketStatus)oldObject;
      MarketStatus newItem = (MarketStatus)newObject;
      b0_2.h(oldItem, "oldItem");
      b0_2.h(newItem, "newItem");
      return b0_2.b(oldItem.getMarket(), newItem.getMarket());
   }
}
