/*
 * Item callback that ListAdapter uses to diff two lists of MarketStatus. areItemsTheSame pairs old
 * and new rows by market identifier. For each matched pair, areContentsTheSame decides whether the
 * row needs rebinding.
 */
package floating.ticker;

import androidx.recyclerview.widget.DiffUtil;

import io.nordadex.stadroid.market.data.model.MarketStatus;

import kotlin.jvm.internal.Intrinsics;

public final class MarketStatusDiffCallback extends DiffUtil.ItemCallback {
   // Equal when the whole status matches
   @Override
   public final boolean areContentsTheSame(Object oldObject, Object newObject) {
      MarketStatus oldItem = (MarketStatus)oldObject;
      MarketStatus newItem = (MarketStatus)newObject;
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      // Relies on MarketStatus.equals; areEqual also returns true when both sides are null.
      return Intrinsics.areEqual(oldItem, newItem);
   }

   // Equal when both statuses belong to the same market
   @Override
   public final boolean areItemsTheSame(Object oldObject, Object newObject) {
      MarketStatus oldItem = (MarketStatus)oldObject;
      MarketStatus newItem = (MarketStatus)newObject;
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      // Only the market identifier is compared, so a price change keeps the same row and leads to
      // a content check.
      return Intrinsics.areEqual(oldItem.getMarket(), newItem.getMarket());
   }
}
