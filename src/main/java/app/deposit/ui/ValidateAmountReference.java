/*
 * Bound reference to the fragment's amount validator. It parses the entered amount, then shows a
 * too-high or too-low error on the amount field or clears it, and reports both field states to
 * updateErrorState. The first argument says whether the amount is acceptable. The second
 * re-derives the tracking code's state from the tracking field, so the other field's flag stays
 * current. Each branch repeats that same tracking check.
 */
package app.deposit.ui;

import android.widget.EditText;

import app.ui3.TradeUtilsKt;
import com.exbito.app.R;

import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.CardToCardFragment;

import java.math.BigDecimal;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ValidateAmountReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public ValidateAmountReference(Object obj) {
        // The receiver is the fragment instance; the method name and JVM signature identify the
        // referenced method for Kotlin reflection and reference equality.
        super(1, obj, CardToCardFragment.class, "validateAmount", "validateAmount(Ljava/lang/String;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        String amountText = (String) obj;
        Intrinsics.checkNotNullParameter(amountText, "p0");
        int i = CardToCardFragment.DEFAULT_VALUE;
        CardToCardFragment cardToCardFragment = (CardToCardFragment) this.receiver;
        Objects.requireNonNull(cardToCardFragment);
        BigDecimal amount = TradeUtilsKt.parseDigits(amountText);
        // Zero or negative amounts clear any error on the amount field but are still reported as
        // invalid.
        if (amount.compareTo(BigDecimal.ZERO) <= 0) {
            ((TextInputLayout) cardToCardFragment.requireView().findViewById(R.id.textinput_deposit_amount)).setError(null);
            int decimalPrecision = cardToCardFragment.decimalPrecision;
            int maxDigits = cardToCardFragment.maxDigits;
            EditText trackingEditText = ((TextInputLayout) cardToCardFragment.findCachedView(R.id.textinput_tracking_code)).getEditText();
            String trackingCode = String.valueOf(trackingEditText != null ? trackingEditText.getText() : null);
            // The tracking code counts as valid when decimalPrecision <= length <= maxDigits. With
            // 4 and 8, a 6-character code gives true and a 9-character code gives false.
            cardToCardFragment.updateErrorState(false, decimalPrecision > trackingCode.length() ? false : maxDigits < trackingCode.length() ? false : true);
        } else if (amount.compareTo(cardToCardFragment.maxAmount) > 0) {
            StringBuilder sb = new StringBuilder();
            BigDecimal maxAmount = cardToCardFragment.maxAmount;
            // formatAmount formats the limit using the view model's rial currency.
            sb.append(maxAmount != null ? TradeUtilsKt.formatAmount(maxAmount, cardToCardFragment.getViewModel().getRialCurrency()) : null);
            sb.append(' ');
            sb.append(cardToCardFragment.getString(cardToCardFragment.currencyNameRes));
            String maxAmountText = sb.toString();
            ((TextInputLayout) cardToCardFragment.requireView().findViewById(R.id.textinput_deposit_amount)).setError(cardToCardFragment.getString(R.string.max_deposit_amount_error, maxAmountText));
            int decimalPrecision = cardToCardFragment.decimalPrecision;
            int maxDigits = cardToCardFragment.maxDigits;
            EditText trackingEditText = ((TextInputLayout) cardToCardFragment.findCachedView(R.id.textinput_tracking_code)).getEditText();
            String trackingCode = String.valueOf(trackingEditText != null ? trackingEditText.getText() : null);
            cardToCardFragment.updateErrorState(false, decimalPrecision > trackingCode.length() ? false : maxDigits < trackingCode.length() ? false : true);
        } else if (amount.compareTo(cardToCardFragment.minAmount) < 0) {
            StringBuilder sb = new StringBuilder();
            BigDecimal minAmount = cardToCardFragment.minAmount;
            sb.append(minAmount != null ? TradeUtilsKt.formatAmount(minAmount, cardToCardFragment.getViewModel().getRialCurrency()) : null);
            sb.append(' ');
            sb.append(cardToCardFragment.getString(cardToCardFragment.currencyNameRes));
            String minAmountText = sb.toString();
            ((TextInputLayout) cardToCardFragment.requireView().findViewById(R.id.textinput_deposit_amount)).setError(cardToCardFragment.getString(R.string.min_deposit_amount_error, minAmountText));
            int decimalPrecision = cardToCardFragment.decimalPrecision;
            int maxDigits = cardToCardFragment.maxDigits;
            EditText trackingEditText = ((TextInputLayout) cardToCardFragment.findCachedView(R.id.textinput_tracking_code)).getEditText();
            String trackingCode = String.valueOf(trackingEditText != null ? trackingEditText.getText() : null);
            cardToCardFragment.updateErrorState(false, decimalPrecision > trackingCode.length() ? false : maxDigits < trackingCode.length() ? false : true);
        } else {
            int decimalPrecision = cardToCardFragment.decimalPrecision;
            int maxDigits = cardToCardFragment.maxDigits;
            EditText trackingEditText = ((TextInputLayout) cardToCardFragment.findCachedView(R.id.textinput_tracking_code)).getEditText();
            String trackingCode = String.valueOf(trackingEditText != null ? trackingEditText.getText() : null);
            cardToCardFragment.updateErrorState(true, decimalPrecision > trackingCode.length() ? false : maxDigits < trackingCode.length() ? false : true);
        }
        return Unit.INSTANCE;
    }
}
