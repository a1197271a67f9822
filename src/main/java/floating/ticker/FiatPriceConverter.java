/*
 * Formatter that MarketTickerAdapter passes to formatAbbreviated along with a row's last price.
 * Given an amount, it finds the adapter's market entry whose name equals the row status's market.
 * It then formats the amount with formatWithMarketStep for that market.
 */
package floating.ticker;

import kotlin.jvm.internal.Lambda;

import app.ui3.TradeUtilsKt;

import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.data.model.MarketStatus;

import java.math.BigDecimal;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class FiatPriceConverter extends Lambda implements Function1 {
   public final MarketTickerAdapter adapter;
   public final MarketStatus marketStatus;

   public FiatPriceConverter(MarketTickerAdapter adapter, MarketStatus marketStatus) {
      super(1);
      this.adapter = adapter;
      this.marketStatus = marketStatus;
   }

   @Override
   public final Object invoke(Object value) {
      BigDecimal amount = (BigDecimal)value;
      Intrinsics.checkNotNullParameter(amount, "it");
      List<Market> markets = this.adapter.marketList;
      if (markets != null) {
         MarketStatus status = this.marketStatus;
         Market match = null;
         // Linear scan in which the first match wins; when no name matches, match stays null and
         // is passed on as null.
         for (Market market : markets) {
            if (Intrinsics.areEqual(market.getName(), status.getMarket())) {
               match = market;
               break;
            }
         }

         return TradeUtilsKt.formatWithMarketStep(amount, match);
      } else {
         // Reached when the adapter's marketList was never assigned, so binding a row before then
         // throws here.
         Intrinsics.throwUninitializedPropertyAccessException("marketList");
         throw null;
      }
   }
}
