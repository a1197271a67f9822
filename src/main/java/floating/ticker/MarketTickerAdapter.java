/*
 * RecyclerView adapter for the floating ticker. ListAdapter holds the current MarketStatus list
 * and diffs updates with MarketStatusDiffCallback. Each bind sets the row height from the expanded
 * flag and shows the market name with underscores turned into slashes (BTC_USDT becomes BTC/USDT).
 * It also shows an abbreviated last price, coloured by the sign of the formatted change. Price
 * formatting reads marketList through FiatPriceConverter, so that list must be assigned before
 * rows are bound.
 */
package floating.ticker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.ui3.TradeUtilsKt;

import com.exbito.app.R;

import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.data.model.MarketStatus;

import java.util.List;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

public final class MarketTickerAdapter extends ListAdapter {
   /**
    * Market metadata read by FiatPriceConverter; binding a row while this is null throws.
    */
   public List<Market> marketList;
   public boolean expanded;

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      MarketTickerAdapter.MarketTickerViewHolder viewHolder = (MarketTickerAdapter.MarketTickerViewHolder)holder;
      Intrinsics.checkNotNullParameter(viewHolder, "holder");
      Object item = getCurrentList().get(position);
      Intrinsics.checkNotNullExpressionValue(item, "currentList[position]");
      MarketStatus status = (MarketStatus)item;
      View itemView = viewHolder.itemView;
      MarketTickerAdapter adapter = this;
      // Expanded rows fill the parent's height and collapsed rows wrap their content.
      // The height is set on every bind because holders are reused.
      if(this.expanded) {
         itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
      } else {
         itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
      }

      String change = TradeUtilsKt.formatChangePercent(status);
      // The change text only picks the price colour: a '+' anywhere gives text_success, otherwise
      // a '-' gives text_fail, otherwise text_secondary; "+0.5%" is success and "0.00%" is
      // secondary.
      int color = ContextCompat.getColor(itemView.getContext(), StringsKt.contains(change, '+', false) ? R.color.text_success :
             StringsKt.contains(change, '-', false) ? R.color.text_fail : R.color.text_secondary);
      ((TextView)itemView.findViewById(R.id.market_name)).setText(status.getMarket().replace("_", "/"));
      ((TextView)itemView.findViewById(R.id.market_price)).setText(TradeUtilsKt.formatAbbreviated(status.getLast(), new FiatPriceConverter(adapter, status)));
      ((TextView)itemView.findViewById(R.id.market_price)).setTextColor(color);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // attachToRoot is false because the RecyclerView attaches the row itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_market_ticker, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf…et_ticker, parent, false)");
      return new MarketTickerAdapter.MarketTickerViewHolder(view);
   }

   public MarketTickerAdapter() {
      // The diff callback decides which rows are kept, moved or rebound when a new list is
      // submitted.
      super(new MarketStatusDiffCallback());
   }

   /**
    * Holder with no fields of its own; onBindViewHolder looks up each row's views by id on every
    * bind.
    */
   public final class MarketTickerViewHolder extends RecyclerView.ViewHolder {
      public MarketTickerViewHolder(View view) {
         super(view);
      }
   }
}
