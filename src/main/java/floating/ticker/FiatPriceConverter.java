package floating.ticker;

import aw.k_2;

import app.ui3.TradeUtilsKt;

import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.data.model.MarketStatus;

import java.math.BigDecimal;
import java.util.List;

import py.b0_2;

import zv.l_2;

public final class FiatPriceConverter extends k_2 implements l_2 {
   public final MarketTickerAdapter adapter;
   public final MarketStatus marketStatus;

   public FiatPriceConverter(MarketTickerAdapter adapter, MarketStatus marketStatus) {
      super(1);
      this.adapter = adapter;
      this.marketStatus = marketStatus;
   }

   /**
    * Formats the amount with the step of the market whose name equals the status's market; if none
    * matches, null is passed on.
    */
   @Override
   public final Object invoke(Object value) {
      BigDecimal amount = (BigDecimal)value;
      b0_2.h(amount, "it");
      List<Market> markets = this.adapter.marketList;
      if (markets != null) {
         MarketStatus status = this.marketStatus;
         Market match = null;
         for (Market market : markets) {
            if (b0_2.b(market.getName(), status.getMarket())) {
               match = market;
               break;
            }
         }

         return TradeUtilsKt.formatWithMarketStep(amount, match);
      } else {
         // marketList must be set before any price is formatted, otherwise this throws.
         b0_2.u("marketList");
         throw null;
      }
   }
}
