/*
 * Bound reference to the fragment's tracking-code validator. It checks the entered code's length,
 * sets or clears the tracking field's error, and passes both field states to updateErrorState. The
 * amount flag is recomputed each time from the amount field as minAmount <= amount <= maxAmount.
 * The tracking flag is true only in the final branch.
 */
package app.deposit.ui;

import android.text.Editable;
import android.widget.EditText;

import app.ui3.TradeUtilsKt;
import com.exbito.app.R;

import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.CardToCardFragment;

import java.math.BigDecimal;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ValidateTrackingNumberReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public ValidateTrackingNumberReference(Object obj) {
        super(1, obj, CardToCardFragment.class, "validateTrackingNumber", "validateTrackingNumber(Ljava/lang/String;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        String trackingNumber = (String) obj;
        Intrinsics.checkNotNullParameter(trackingNumber, "p0");
        int i = CardToCardFragment.DEFAULT_VALUE;
        CardToCardFragment cardToCardFragment = (CardToCardFragment) this.receiver;
        Objects.requireNonNull(cardToCardFragment);
        Editable editable = null;
        // An empty code clears the error but is still reported invalid.
        if (trackingNumber.length() <= 0) {
            ((TextInputLayout) cardToCardFragment.requireView().findViewById(R.id.textinput_tracking_code)).setError(null);
            BigDecimal minAmount = cardToCardFragment.minAmount;
            BigDecimal maxAmount = cardToCardFragment.maxAmount;
            EditText amountEditText = ((TextInputLayout) cardToCardFragment.findCachedView(R.id.textinput_deposit_amount)).getEditText();
            // If the layout has no EditText, String.valueOf gives the text "null", and that text
            // goes to parseDigits.
            BigDecimal amount = TradeUtilsKt.parseDigits(String.valueOf(amountEditText != null ? amountEditText.getText() : null));
            boolean amountValid = false;
            // Both bounds are inclusive: with limits 100 and 500, an amount of exactly 500 counts
            // as valid.
            if (amount.compareTo(minAmount) >= 0 && amount.compareTo(maxAmount) <= 0) {
                amountValid = true;
            }
            cardToCardFragment.updateErrorState(amountValid, false);
        } else if (trackingNumber.length() > cardToCardFragment.maxDigits) {
            ((TextInputLayout) cardToCardFragment.requireView().findViewById(R.id.textinput_tracking_code)).setError(cardToCardFragment.getString(R.string.invalid_tracking_number));
            BigDecimal minAmount = cardToCardFragment.minAmount;
            BigDecimal maxAmount = cardToCardFragment.maxAmount;
            EditText amountEditText = ((TextInputLayout) cardToCardFragment.findCachedView(R.id.textinput_deposit_amount)).getEditText();
            BigDecimal amount = TradeUtilsKt.parseDigits(String.valueOf(amountEditText != null ? amountEditText.getText() : null));
            boolean amountValid = false;
            if (amount.compareTo(minAmount) >= 0 && amount.compareTo(maxAmount) <= 0) {
                amountValid = true;
            }
            cardToCardFragment.updateErrorState(amountValid, false);
        } else if (trackingNumber.length() < cardToCardFragment.decimalPrecision) {
            ((TextInputLayout) cardToCardFragment.requireView().findViewById(R.id.textinput_tracking_code)).setError(cardToCardFragment.getString(R.string.invalid_tracking_number));
            BigDecimal minAmount = cardToCardFragment.minAmount;
            BigDecimal maxAmount = cardToCardFragment.maxAmount;
            EditText amountEditText = ((TextInputLayout) cardToCardFragment.findCachedView(R.id.textinput_deposit_amount)).getEditText();
            BigDecimal amount = TradeUtilsKt.parseDigits(String.valueOf(amountEditText != null ? amountEditText.getText() : null));
            boolean amountValid = false;
            if (amount.compareTo(minAmount) >= 0 && amount.compareTo(maxAmount) <= 0) {
                amountValid = true;
            }
            cardToCardFragment.updateErrorState(amountValid, false);
        } else {
            BigDecimal minAmount = cardToCardFragment.minAmount;
            BigDecimal maxAmount = cardToCardFragment.maxAmount;
            EditText amountEditText = ((TextInputLayout) cardToCardFragment.findCachedView(R.id.textinput_deposit_amount)).getEditText();
            if (amountEditText != null) {
                editable = amountEditText.getText();
            }
            BigDecimal amount = TradeUtilsKt.parseDigits(String.valueOf(editable));
            cardToCardFragment.updateErrorState(amount.compareTo(minAmount) >= 0 && amount.compareTo(maxAmount) <= 0, true);
        }
        return Unit.INSTANCE;
    }
}
