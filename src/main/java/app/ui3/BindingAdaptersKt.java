/*
 * Static data-binding helpers that write values into views and read some of them back. Setters
 * format amounts through TradeUtilsKt.formatAmount followed by stripTrailingZeros, look up coin
 * names and icons through CoinUtilsKt, tint sort icons and show or hide the loading dots. For
 * two-way binding, bindTextChanged and setOnCheckedListener report changes so the binding can pull
 * the new value with getDecimalValue or checkedChipId, while setAmountText and checkChip push
 * values in. A null value leaves most views untouched, but setAmountText clears its field and
 * setAvailableBalance blanks its text.
 */
package app.ui3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.InverseBindingListener;

import com.google.android.material.chip.ChipGroup;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import io.nordadex.stadroid.data.di.CustomEntryPoint;
import io.nordadex.stadroid.wallet.data.model.BalanceOverview;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.data.model.Price;

import java.math.BigDecimal;

import app.banking.ui.StringUtilsKt;
import app.dispatch.MultiListener;
import app.market.list.SortOrder;
import app.deposit.ui.CallbackTextWatcher;
import app.util3.AppHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BindingAdaptersKt {

    /**
     * Takes the image loader from the application's component through CustomEntryPoint and
     * enqueues a request with the url as data and the view as target, so the image arrives
     * asynchronously after this returns.
     */
    public static final void loadImage(ImageView imageView, String url) {
        coil.ImageLoader imageLoader = ((CustomEntryPoint) AppHelpers.unwrapComponent(imageView.getContext()
                .getApplicationContext(), CustomEntryPoint.class)).provideSimpleImageLoader();

        Context context = imageView.getContext();

        coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(context);
        requestBuilder.data(url);
        requestBuilder.target(imageView);
        imageLoader.enqueue(requestBuilder.build());
    }

    public static final BigDecimal getDecimalValue(EditText editText) {
        Editable editable = editText.getText();
        if (editable != null) {
            String text = editable.toString();
            if (text != null) {
                // Every comma is removed before parsing, so "1,234.5" reads as 1234.5; empty or
                // unparsable text, or a missing Editable, gives null.
                return kotlin.text.StringsKt.toBigDecimalOrNull(kotlin.text.StringsKt.replace(text, ",", "", false));
            }
        }

        return null;
    }

    public static final void bindTextChanged(
            EditText editText,
            InverseBindingListener listener
    ) {
        // With a null listener nothing is registered; otherwise each call adds a watcher that
        // calls onChange on every text change so the binding can read the value back.
        if (listener != null) {
            /**
             * TextChangedCallback is a class that wraps a InverseBindingListener
             * and provides a way to respond to text changes in an EditText.
             * It wraps the provided listener and invokes the onChange() method
             * of the listener when a text change is detected.
             */
            class TextChangedCallback extends Lambda implements Function1 {
                private final InverseBindingListener boundListener;

                /**
                 * Invokes the onChange method of the wrapped InverseBindingListener.
                 *
                 * @param text the input CharSequence parameter.
                 * @return Unit
                 */
                public Object invoke(Object text) {
                    this.invoke((CharSequence) text);
                    return Unit.INSTANCE;
                }

                public final void invoke(CharSequence text) {
                    // The text argument is not used; onChange only tells the binding to read the
                    // field again.
                    boundListener.onChange();
                }

                TextChangedCallback(InverseBindingListener listener) {
                    super(1);
                    boundListener = listener;
                }
            }

            Function1 textChangedCallback = new TextChangedCallback(listener);
            editText.addTextChangedListener(new CallbackTextWatcher(textChangedCallback));
        }

    }

    public static final void setFormattedText(TextView textView, String coinSymbol) {
        if (coinSymbol != null) {
            // The name looked up for the symbol is trimmed before display; a null symbol leaves
            // the previous text in place.
            CharSequence coinName = kotlin.text.StringsKt.trim((CharSequence) ("" + CoinUtilsKt.getCoinName(coinSymbol, textView.getContext())));
            textView.setText(coinName.toString());
        }
    }

    public static final void setAmountWithCurrency(
            TextView textView,
            BigDecimal decimal,
            Currency currency, String prefix, String suffix
    ) {
        // A null amount leaves the view unchanged. The text is prefix, space, formatted amount,
        // space, suffix, with a null prefix or suffix printed as nothing while the spaces stay, so
        // a formatted "1.5" with no prefix and suffix "BTC" shows " 1.5 BTC".
        if (decimal != null) {
            String prefixText = prefix;
            if (prefixText == null) {
                prefixText = "";
            }

            String suffixText = suffix;
            if (suffixText == null) {
                suffixText = "";
            }

            String formatted = StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(decimal, currency));
            textView.setText((CharSequence)((new StringBuilder()).append(prefixText)
                    .append(' ')
                    .append(formatted == null ? "" : formatted)
                    .append(' ')
                    .append(suffixText)
                    .toString()));
        }
    }

    public static void setAmountWithCurrency(TextView textView, BigDecimal decimal, Currency currency,
                                             String suffix, int mask) {
        // Bit 4 of mask passes "" instead of null as prefix, and both print as nothing; bit 8
        // drops the given suffix, so mask 8 with suffix "BTC" shows just " F " around the
        // formatted amount F.
        setAmountWithCurrency(textView, decimal, currency,
                (mask & 4) != 0 ? "" : null,
                (mask & 8) != 0 ? "" : suffix);
    }

    public static final void setFormattedAmount(
            TextView textView,
            BigDecimal amountWithStep,
            BigDecimal param
    ) {
        // A null amount leaves the view unchanged; otherwise the step-formatted amount is padded
        // with one space on each side, as " F ".
        if (amountWithStep != null) {
            StringBuilder builder = (new StringBuilder()).append("").append(' ');
            String formatted = TradeUtilsKt.formatToStep(amountWithStep, param);
            textView.setText((CharSequence) builder
                    .append(formatted == null ? "" : formatted)
                    .append(' ')
                    .append("").toString());
        }
    }

    public static final void setAmountText(
            EditText editText,
            BigDecimal decimal,
            Currency currency,
            boolean  decimalType
    ) {
        Unit result;
        if (decimal != null) {
            String formattedValue;
            // When decimalType is true the display formatting with trailing zeros stripped is
            // used; otherwise toPlainString gives the digits without an exponent, so 1E+3 becomes
            // "1000".
            if (decimalType) {
                formattedValue = StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(decimal, currency));
            } else {
                formattedValue = decimal.toPlainString();
            }

            // The field is rewritten only when the parsed values differ. This avoids re-setting
            // text that the text watcher would report back. Values are compared ignoring scale, so
            // 1.5 and 1.50 count as equal and cause no rewrite.
            BigDecimal viewText = kotlin.text.StringsKt.toBigDecimalOrNull(kotlin.text.StringsKt.replace(editText.getText().toString(), ",", "", false));
            BigDecimal newValue = kotlin.text.StringsKt.toBigDecimalOrNull(kotlin.text.StringsKt.replace(formattedValue, ",", "", false));
            // If either parse fails, the field is rewritten unless both failed; a field showing
            // "1,000" is left alone when the new value is 1000.
            if (viewText == null || newValue == null ? !kotlin.jvm.internal.Intrinsics.areEqual(viewText, newValue) : viewText.compareTo(newValue) != 0) {
                editText.setText(formattedValue);
            }

            result = Unit.INSTANCE;
        } else {
            result = null;
        }

        // A null amount clears the field, unlike the other setters, which keep the old text.
        if (result == null) {
            editText.getText().clear();
        }

    }

    public static final void setImageUrl(ImageView imageView, String url) {
        CoinUtilsKt.loadCurrencyIcon(imageView, url);
    }

    public static final void setTintByState(
            ImageView view,
            SortOrder sortOrderState,
            SortOrder defaultState
    ) {
        ColorStateList tint1 = ColorStateList.valueOf(ContextCompat.getColor(view.getContext(),
                                                        com.exbito.app.R.color.colorAccent));
        ColorStateList tint2 = ColorStateList.valueOf(ContextCompat.getColor(view.getContext(),
                                                        com.exbito.app.R.color.normal_icon_tint));

        // The accent tint marks the icon only when sortOrderState is the same reference as
        // defaultState; any other state gets the normal icon tint.
        ColorStateList switch1 = sortOrderState != defaultState ? tint2 : tint1;
        view.setImageTintList(switch1);
    }

    public static final void setSwapAmount(
            TextView textView,
            BigDecimal swapAmount,
            Price swapPrice,
            Currency currency
    ) {
        // Shows the formatted amount and the price's currency symbol separated by one space;
        // swapPrice must not be null.
        String formatAmount = StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(swapAmount, currency));
        CharSequence currencySymbol = swapPrice.getCurrencySymbol();
        CharSequence text = formatAmount + " " + currencySymbol;
        textView.setText(text);
    }

    public static final void setLoading(
            DilatingDotsProgressBar dilatingDotsProgressBar,
            boolean isLoadingViewVisible
    ) {
        if (isLoadingViewVisible) {
            dilatingDotsProgressBar.show();
        } else {
            dilatingDotsProgressBar.hide();
        }

    }

    public static final void setAvailableBalance(
            TextView textView,
            BalanceOverview availableBalance,
            Currency currency
    ) {
        BigDecimal available;
        Object text;
        // A null overview or a null available amount passes null to setText, which blanks the view
        // rather than keeping the old text.
        if (availableBalance == null) {
            text = null;
        } else {
            available = availableBalance.getAvailable();
            if (available == null) {
                text = null;
            } else {
                String formatted = StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(available,
                        currency));
                text = formatted;
            }
        }

        textView.setText((CharSequence) text);
    }

    public static final void setOnCheckedListener(
            ChipGroup chipGroup,
            InverseBindingListener listener
    ) {
        // Registers only for a non-null listener; ChipGroup holds one checked-state listener, so
        // this replaces any set earlier.
        if (listener != null) {
            chipGroup.setOnCheckedStateChangeListener(new MultiListener(listener, 11));
        }
    }

    public static final void checkChip(ChipGroup chipGroup, int id) {
        chipGroup.check(id);
    }

    /**
     * Read side of the two-way chip binding paired with checkChip; with no chip checked ChipGroup
     * returns View.NO_ID.
     */
    public static final int checkedChipId(ChipGroup chipGroup) {
        return chipGroup.getCheckedChipId();
    }
}
