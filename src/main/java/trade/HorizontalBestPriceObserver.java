/*
 * LiveData observer for the horizontal trade screen, split by type. Type 0 writes the base
 * available label from an emitted currency's symbol, and any other value redraws the best price
 * fiat equivalent from an emitted list. The equivalent is shown only when the quote currency
 * differs from the preferred main fiat. It converts the last market price from quote to that fiat
 * using the list, clamps it at zero, formats it and prefixes the approximation symbol. Quote
 * currency, market status and the preference all come from the fragment's view model.
 */
package trade;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.exbito.app.R;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.market.data.model.MarketStatus;
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment;
import io.nordadex.stadroid.wallet.data.model.Currency;

import app.ui3.TradeUtilsKt;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import androidx.transition.TransitionManager;

public final class HorizontalBestPriceObserver implements Observer {
    /**
     * Any value other than 0 selects the best price equivalent branch.
     */
    public final int type;
    public final View view;
    public final HorizontalTradeFragment fragment;

    public HorizontalBestPriceObserver(View view, HorizontalTradeFragment horizontalTradeFragment, int i) {
        this.type = i;
        this.view = view;
        this.fragment = horizontalTradeFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                View root = this.view;
                Fragment tradeFragment = this.fragment;
                Currency currency = (Currency) obj;
                Intrinsics.checkNotNullParameter(root, "$view");
                Intrinsics.checkNotNullParameter(tradeFragment, "this$0");
                TextView label = (MaterialTextView) root.findViewById(R.id.label_base_available);
                String availableFormat = tradeFragment.getString(R.string.available);
                Intrinsics.checkNotNullExpressionValue(availableFormat, "getString(R.string.available)");
                String text = String.format(availableFormat,
                        Arrays.copyOf(new Object[]{currency != null ? currency.getSymbol() : null}, 1));
                Intrinsics.checkNotNullExpressionValue(text, "format(this, *args)");
                label.setText(text);
                return;
            }
            default: {
                View root = this.view;
                HorizontalTradeFragment tradeFragment = this.fragment;
                List list = (List) obj;
                // Starting a delayed transition before the visibility and text change animates the
                // best price layout on its next layout pass.
                TransitionManager.beginDelayedTransition((ConstraintLayout) root.findViewById(R.id.layout_best_price), null);
                Currency quote = (Currency) tradeFragment.getViewModel().quoteCurrency.getValue();
                // A missing quote currency gives a null symbol. That differs from any non-null
                // main fiat, so the equivalent is then shown.
                if (!Intrinsics.areEqual(quote != null ? quote.getSymbol() : null,
                        tradeFragment.getViewModel().preferences.getCryptocurrencyMainFiat())) {
                    View equivalentView = (MaterialTextView) root.findViewById(R.id.best_price_equivalent);
                    Intrinsics.checkNotNullExpressionValue(equivalentView, "view.best_price_equivalent");
                    equivalentView.setVisibility(View.VISIBLE);
                    MarketStatus status = (MarketStatus) tradeFragment.getViewModel().marketStatus.getValue();
                    // Without a market status, last stays null and is passed to convertBalance as
                    // is.
                    BigDecimal last = null;
                    if (status != null) {
                        last = status.getLast();
                    }
                    // coerceAtLeast clamps a negative converted value to zero before formatting.
                    // The main fiat currency is looked up twice, once as the conversion target and
                    // once for formatting. The text reads: approximation symbol, amount, a space,
                    // then the fiat code.
                    String formatted = TradeUtilsKt.formatAmount((BigDecimal) kotlin.ranges.RangesKt.coerceAtLeast(TradeUtilsKt.convertBalance(last,
                            (Currency) tradeFragment.getViewModel().quoteCurrency.getValue(),
                            tradeFragment.getViewModel().findCurrency(tradeFragment.getViewModel().preferences.getCryptocurrencyMainFiat()),
                            list), BigDecimal.ZERO),
                            tradeFragment.getViewModel().findCurrency(tradeFragment.getViewModel().preferences.getCryptocurrencyMainFiat()));
                    ((MaterialTextView) root.findViewById(R.id.best_price_equivalent))
                            .setText(tradeFragment.getString(R.string.approximation_symbol) + formatted + " "
                                    + tradeFragment.getViewModel().preferences.getCryptocurrencyMainFiat());
                } else {
                    // When the quote symbol equals the main fiat, the equivalent row is removed
                    // from layout.
                    View equivalentView = (MaterialTextView) root.findViewById(R.id.best_price_equivalent);
                    Intrinsics.checkNotNullExpressionValue(equivalentView, "view.best_price_equivalent");
                    equivalentView.setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
