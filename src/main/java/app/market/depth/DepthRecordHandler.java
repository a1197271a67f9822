/*
 * Copies a tapped depth record into the trade view model of its fragment. Which amount fields get
 * the record's amount depends on the book the fragment shows and the side selected in the view
 * model. The price has its trailing zeros stripped and goes to all three price fields. The amount
 * block and the price block run independently, so a record with only a price still updates the
 * prices.
 */
package app.market.depth;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Lambda;

import app.ui3.TradeUtilsKt;

import io.nordadex.stadroid.market.data.model.DepthRecord;
import io.nordadex.stadroid.market.presentation.depth.MarketSingleDepthFragment;

import java.math.BigDecimal;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import trade.OrderSide;

import kotlin.jvm.functions.Function1;

/**
 * Copies a clicked depth record's amount and price into the trade form.
 */
public final class DepthRecordHandler extends Lambda implements Function1 {

    /**
     * Fragment whose view model receives the values and whose depthType decides which amount
     * fields are filled.
     */
    public final MarketSingleDepthFragment fragment;

    public DepthRecordHandler(MarketSingleDepthFragment fragment) {
        // Arity 1 matches the single DepthRecord argument that invoke receives.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        DepthRecord depthRecord = (DepthRecord) value;
        // A null record or null amount skips every amount update; the price block below still
        // runs.
        if (depthRecord != null && depthRecord.getAmount() != null) {
            MutableLiveData<BigDecimal> tradeAmount = this.fragment.getViewModel().tradeAmount;
            String depthType = this.fragment.depthType;
            // An unassigned depthType throws UninitializedPropertyAccessException here, and again
            // at each later read.
            if (depthType == null) {
                Intrinsics.throwUninitializedPropertyAccessException("depthType");
                throw null;
            }

            BigDecimal amount;
            // The generic trade amount is filled only when the tap hits the book opposite the
            // chosen side: a bid tapped while selling, or an ask tapped while buying. For example,
            // "depth_asks" with side Buy copies the amount, while "depth_asks" with side Sell or a
            // null side writes null.
            if (!Intrinsics.areEqual(depthType, "depth_bids") || this.fragment.getViewModel().tradeSide.getValue() != OrderSide.Sell) {
                String currentDepthType = this.fragment.depthType;
                if (currentDepthType == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("depthType");
                    throw null;
                }
                if (!Intrinsics.areEqual(currentDepthType, "depth_asks") || this.fragment.getViewModel().tradeSide.getValue() != OrderSide.Buy) {
                    amount = null;
                } else {
                    amount = depthRecord.getAmount();
                }
            } else {
                amount = depthRecord.getAmount();
            }

            // Null is written deliberately in the non-matching cases, so an amount left from an
            // earlier tap is cleared.
            tradeAmount.setValue(amount);
            MutableLiveData<BigDecimal> sellAmount = this.fragment.getViewModel().sellAmount;
            String bidsDepthType = this.fragment.depthType;
            if (bidsDepthType == null) {
                Intrinsics.throwUninitializedPropertyAccessException("depthType");
                throw null;
            }

            // The sell amount takes the record's amount for bids and is set to null for asks; the
            // buy amount below does the reverse.
            sellAmount.setValue(Intrinsics.areEqual(bidsDepthType, "depth_bids") ? depthRecord.getAmount() : null);
            MutableLiveData<BigDecimal> buyAmount = this.fragment.getViewModel().buyAmount;
            String asksDepthType = this.fragment.depthType;
            if (asksDepthType == null) {
                Intrinsics.throwUninitializedPropertyAccessException("depthType");
                throw null;
            }

            buyAmount.setValue(Intrinsics.areEqual(asksDepthType, "depth_asks") ? depthRecord.getAmount() : null);
        }

        if (depthRecord != null && depthRecord.getPrice() != null) {
            // The price is stripped once, and the same instance is written to the generic, sell
            // and buy prices, so all three forms show the tapped level.
            BigDecimal price = TradeUtilsKt.stripTrailingZerosSafe(depthRecord.getPrice());
            this.fragment.getViewModel().tradePrice.setValue(price);
            this.fragment.getViewModel().sellPrice.setValue(price);
            this.fragment.getViewModel().buyPrice.setValue(price);
        }

        // The Function1 contract needs a return value; Unit stands for no result.
        return Unit.INSTANCE;
    }
}
