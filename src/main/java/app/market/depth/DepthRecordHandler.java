package app.market.depth;

import androidx.lifecycle.l0_2;

import aw.k_2;

import app.ui3.TradeUtilsKt;

import io.nordadex.stadroid.market.data.model.DepthRecord;
import io.nordadex.stadroid.market.presentation.depth.MarketSingleDepthFragment;

import java.math.BigDecimal;

import nv.m_2;

import py.b0_2;

import trade.OrderSide;

import zv.l_2;

/**
 * Copies a clicked depth record's amount and price into the trade form.
 */
public final class DepthRecordHandler extends k_2 implements l_2 {

    public final MarketSingleDepthFragment fragment;

    public DepthRecordHandler(MarketSingleDepthFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        DepthRecord depthRecord = (DepthRecord) value;
        // Amounts are written only for a non-null record with an amount; the price block below
        // runs on its own.
        if (depthRecord != null && depthRecord.getAmount() != null) {
            l0_2<BigDecimal> tradeAmount = this.fragment.getViewModel().tradeAmount;
            String depthType = this.fragment.depthType;
            // A null depthType throws before any field is written.
            if (depthType == null) {
                b0_2.u("depthType");
                throw null;
            }

            BigDecimal amount;
            // tradeAmount takes the amount only when the clicked side is the opposite of the trade
            // side: bids while selling, or asks while buying. Otherwise it is cleared to null.
            if (!b0_2.b(depthType, "depth_bids") || this.fragment.getViewModel().tradeSide.getValue() != OrderSide.Sell) {
                String currentDepthType = this.fragment.depthType;
                if (currentDepthType == null) {
                    b0_2.u("depthType");
                    throw null;
                }
                if (!b0_2.b(currentDepthType, "depth_asks") || this.fragment.getViewModel().tradeSide.getValue() != OrderSide.Buy) {
                    amount = null;
                } else {
                    amount = depthRecord.getAmount();
                }
            } else {
                amount = depthRecord.getAmount();
            }

            androidx.activity.s_2.W(tradeAmount, amount);
            l0_2<BigDecimal> sellAmount = this.fragment.getViewModel().sellAmount;
            String bidsDepthType = this.fragment.depthType;
            if (bidsDepthType == null) {
                b0_2.u("depthType");
                throw null;
            }

            // Only the matching side keeps the amount: bids fill sellAmount and asks fill
            // buyAmount, and the other side is set to null.
            androidx.activity.s_2.W(sellAmount, b0_2.b(bidsDepthType, "depth_bids") ? depthRecord.getAmount() : null);
            l0_2<BigDecimal> buyAmount = this.fragment.getViewModel().buyAmount;
            String asksDepthType = this.fragment.depthType;
            if (asksDepthType == null) {
                b0_2.u("depthType");
                throw null;
            }

            androidx.activity.s_2.W(buyAmount, b0_2.b(asksDepthType, "depth_asks") ? depthRecord.getAmount() : null);
        }

        if (depthRecord != null && depthRecord.getPrice() != null) {
            // The same price goes to all three price fields, so the trade, sell and buy forms stay
            // in step.
            BigDecimal price = TradeUtilsKt.stripTrailingZerosSafe(depthRecord.getPrice());
            androidx.activity.s_2.W(this.fragment.getViewModel().tradePrice, price);
            androidx.activity.s_2.W(this.fragment.getViewModel().sellPrice, price);
            androidx.activity.s_2.W(this.fragment.getViewModel().buyPrice, price);
        }

        return m_2.a;
    }
}
