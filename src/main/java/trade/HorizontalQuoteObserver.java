/*
 * LiveData observer for the horizontal trade screen with two modes, set by which constructor is
 * used. Mode 0 takes a Currency and writes the available-balance label with its symbol. Mode 1
 * takes a MarketStatus and rewrites the best price: it compares the price already shown with the
 * new last price to pick a colour and an up or down arrow. It then formats the new price with the
 * market step and the quote symbol, draws the symbol in a smaller font, and calls the fragment's
 * fillLastPriceIfEmpty with the same root view.
 */
package trade;

import colors.ColorResolver;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.exbito.app.R;
import com.google.android.material.textview.MaterialTextView;

import colors.ColorResources;
import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.data.model.MarketStatus;
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.math.BigDecimal;
import java.util.Arrays;

import app.ui3.TradeUtilsKt;

public final class HorizontalQuoteObserver implements Observer {
    public final View view;
    public final HorizontalTradeFragment fragment;
    /**
     * 0 from the (View, fragment) constructor, 1 from the (fragment, View) constructor; only the
     * argument order selects the mode.
     */
    public final int mode;

    public HorizontalQuoteObserver(View view, HorizontalTradeFragment fragment) {
        this.mode = 0;
        this.view = view;
        this.fragment = fragment;
    }

    public HorizontalQuoteObserver(HorizontalTradeFragment fragment, View view) {
        this.mode = 1;
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onChanged(Object obj) {
        int mode = this.mode;
        View rootView = this.view;
        HorizontalTradeFragment host = this.fragment;
        switch (mode) {
            case 0: {
                Currency currency = (Currency) obj;
                TextView label = (MaterialTextView) rootView.findViewById(R.id.label_quote_available);
                String availableFormat = host.getString(R.string.available);
                // A null currency still updates the label, handing the format a null argument in
                // place of the symbol.
                String text = String.format(availableFormat, Arrays.copyOf(new Object[]{currency != null ? currency.getSymbol() : null}, 1));
                label.setText(text);
                return;
            }
            default: {
                MarketStatus status = (MarketStatus) obj;
                // Nothing changes without a last price or while the fragment is detached;
                // requireContext and getString below need an attached fragment.
                if ((status != null ? status.getLast() : null) != null && host.isAdded()) {
                    String oldPrice = ((MaterialTextView) rootView.findViewById(R.id.best_price)).getText().toString();
                    // An empty label, as on the first update, skips the comparison, so no colour
                    // or arrow is set until a later price arrives.
                    if (oldPrice.length() > 0) {
                        // Keep only digits and the decimal point of the shown price before comparing
                        int comparison = new BigDecimal(new kotlin.text.Regex("[^.\\d]").replace(oldPrice, "")).compareTo(status.getLast());
                        // Example: a shown "1,234.50 USDT" strips to 1234.50; against a last price
                        // of 1234.60 compareTo gives a negative result, so the up arrow and
                        // success colour are used.
                        int color = 0;
                        int icon = 0;
                        // Equal prices get the secondary colour and icon 0, which clears the arrow
                        // image.
                        if (comparison == 0) {
                            color = ColorResources.getColor(host.requireContext(), R.color.text_secondary);
                        } else if (comparison > 0) {
                            icon = R.drawable.ic_arrow_down;
                            color = ColorResources.getColor(host.requireContext(), R.color.text_fail);
                        } else if (comparison < 0) {
                            icon = R.drawable.ic_arrow_up;
                            color = ColorResources.getColor(host.requireContext(), R.color.text_success);
                        }
                        ((MaterialTextView) rootView.findViewById(R.id.best_price)).setTextColor(color);
                        ((ImageView) rootView.findViewById(R.id.price_change_icon)).setImageResource(icon);
                        ((ImageView) rootView.findViewById(R.id.price_change_icon)).setImageTintList(ColorStateList.valueOf(color));
                    }
                    // The text is "<formatted price> <symbol>", e.g. "1234.60 USDT"; with no quote
                    // currency, append adds the text null.
                    StringBuilder sb = new StringBuilder();
                    sb.append(TradeUtilsKt.formatWithMarketStep(status.getLast(), (Market) host.getViewModel().market.getValue()));
                    sb.append(' ');
                    Currency quoteCurrency = (Currency) host.getViewModel().quoteCurrency.getValue();
                    sb.append(quoteCurrency != null ? quoteCurrency.getSymbol() : null);
                    String priceText = sb.toString();
                    SpannableString spannableString = new SpannableString(priceText);
                    app.banking.ui.TypefaceSpan typefaceSpan = new app.banking.ui.TypefaceSpan(ColorResolver.getFont(host.requireContext(), R.font.sans_main_small));
                    Currency value2 = (Currency) host.getViewModel().quoteCurrency.getValue();
                    String symbol = value2 != null ? value2.getSymbol() : null;
                    String str = "";
                    // With no quote currency the lookup symbol is empty, indexOf returns 0 and the
                    // small-font span covers the whole text.
                    if (symbol == null) {
                        symbol = str;
                    }
                    // The currency symbol at the end is drawn in the smaller font
                    spannableString.setSpan(typefaceSpan, kotlin.text.StringsKt.indexOf(priceText, symbol, 0, false), priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((MaterialTextView) rootView.findViewById(R.id.best_price)).setText(spannableString);
                    // Reached only on the path that rewrote the label; the early return below
                    // skips it.
                    host.fillLastPriceIfEmpty(rootView);
                    return;
                }
                return;
            }
        }
    }
}
