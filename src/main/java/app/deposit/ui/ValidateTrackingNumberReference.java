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

/**
 * Bound to a CardToCardFragment and runs its tracking-code check on each string. Every branch also
 * recomputes the amount flag from the amount field.
 */
public final class ValidateTrackingNumberReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public ValidateTrackingNumberReference(Object obj) {
        super(1, obj, CardToCardFragment.class, "validateTrackingNumber", "validateTrackingNumber(Ljava/lang/String;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "p0");
        Object obj2 = this.receiver;
        int i = CardToCardFragment.DEFAULT_VALUE;
        CardToCardFragment cardToCardFragment = (CardToCardFragment) obj2;
        Objects.requireNonNull(cardToCardFragment);
        Editable editable = null;
        // An empty code clears the error but still reports the code as invalid.
        if (str.length() <= 0) {
            ((TextInputLayout) cardToCardFragment.requireView().findViewById(R.id.textinput_tracking_code)).setError(null);
            BigDecimal minAmount = cardToCardFragment.minAmount;
            BigDecimal maxAmount = cardToCardFragment.maxAmount;
            EditText editText = ((TextInputLayout) cardToCardFragment.findCachedView(R.id.textinput_deposit_amount)).getEditText();
            // A missing amount EditText makes parseDigits receive the text "null".
            BigDecimal parseDigits = TradeUtilsKt.parseDigits(String.valueOf(editText != null ? editText.getText() : null));
            boolean z = false;
            // Both ends are inclusive. For example, with 100 and 500 as limits, amounts of 100 and
            // 500 pass and 501 fails.
            if (parseDigits.compareTo(minAmount) >= 0 && parseDigits.compareTo(maxAmount) <= 0) {
                z = true;
            }
            cardToCardFragment.updateErrorState(z, false);
        } else if (str.length() > cardToCardFragment.maxDigits) {
            ((TextInputLayout) cardToCardFragment.requireView().findViewById(R.id.textinput_tracking_code)).setError(cardToCardFragment.getString(R.string.invalid_tracking_number));
            BigDecimal minAmount2 = cardToCardFragment.minAmount;
            BigDecimal maxAmount2 = cardToCardFragment.maxAmount;
            EditText editText2 = ((TextInputLayout) cardToCardFragment.findCachedView(R.id.textinput_deposit_amount)).getEditText();
            BigDecimal parseDigits2 = TradeUtilsKt.parseDigits(String.valueOf(editText2 != null ? editText2.getText() : null));
            boolean z2 = false;
            if (parseDigits2.compareTo(minAmount2) >= 0 && parseDigits2.compareTo(maxAmount2) <= 0) {
                z2 = true;
            }
            cardToCardFragment.updateErrorState(z2, false);
        } else if (str.length() < cardToCardFragment.decimalPrecision) {
            ((TextInputLayout) cardToCardFragment.requireView().findViewById(R.id.textinput_tracking_code)).setError(cardToCardFragment.getString(R.string.invalid_tracking_number));
            BigDecimal minAmount3 = cardToCardFragment.minAmount;
            BigDecimal maxAmount3 = cardToCardFragment.maxAmount;
            EditText editText3 = ((TextInputLayout) cardToCardFragment.findCachedView(R.id.textinput_deposit_amount)).getEditText();
            BigDecimal parseDigits3 = TradeUtilsKt.parseDigits(String.valueOf(editText3 != null ? editText3.getText() : null));
            boolean z3 = false;
            if (parseDigits3.compareTo(minAmount3) >= 0 && parseDigits3.compareTo(maxAmount3) <= 0) {
                z3 = true;
            }
            cardToCardFragment.updateErrorState(z3, false);
        } else {
            BigDecimal minAmount4 = cardToCardFragment.minAmount;
            BigDecimal maxAmount4 = cardToCardFragment.maxAmount;
            EditText editText4 = ((TextInputLayout) cardToCardFragment.findCachedView(R.id.textinput_deposit_amount)).getEditText();
            if (editText4 != null) {
                editable = editText4.getText();
            }
            BigDecimal parseDigits4 = TradeUtilsKt.parseDigits(String.valueOf(editable));
            // Only a code length inside both limits reports the code as valid.
            cardToCardFragment.updateErrorState(parseDigits4.compareTo(minAmount4) >= 0 && parseDigits4.compareTo(maxAmount4) <= 0, true);
        }
        return Unit.INSTANCE;
    }
}
