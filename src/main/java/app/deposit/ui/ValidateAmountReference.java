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

/**
 * Bound to a CardToCardFragment and runs its amount check on each new amount string.
 */
public final class ValidateAmountReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public ValidateAmountReference(Object obj) {
        super(1, obj, CardToCardFragment.class, "validateAmount", "validateAmount(Ljava/lang/String;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "p0");
        Object obj2 = this.receiver;
        int i = CardToCardFragment.DEFAULT_VALUE;
        CardToCardFragment cardToCardFragment = (CardToCardFragment) obj2;
        Objects.requireNonNull(cardToCardFragment);
        BigDecimal parseDigits = TradeUtilsKt.parseDigits(str);
        // Zero or negative amounts clear the amount error instead of showing one, but the amount
        // flag passed on is still false.
        if (parseDigits.compareTo(BigDecimal.ZERO) <= 0) {
            ((TextInputLayout) cardToCardFragment.requireView().findViewById(R.id.textinput_deposit_amount)).setError(null);
            int decimalPrecision = cardToCardFragment.decimalPrecision;
            int maxDigits = cardToCardFragment.maxDigits;
            EditText editText = ((TextInputLayout) cardToCardFragment.findCachedView(R.id.textinput_tracking_code)).getEditText();
            // A missing EditText yields the four-character text "null", which is then
            // length-checked like any code.
            String valueOf = String.valueOf(editText != null ? editText.getText() : null);
            // The second flag is true only when decimalPrecision <= code length <= maxDigits. For
            // example, with 4 and 16, a 10-character code passes and 3 or 17 characters fail.
            cardToCardFragment.updateErrorState(false, decimalPrecision > valueOf.length() ? false : maxDigits < valueOf.length() ? false : true);
        } else if (parseDigits.compareTo(cardToCardFragment.maxAmount) > 0) {
            StringBuilder sb = new StringBuilder();
            BigDecimal maxAmount = cardToCardFragment.maxAmount;
            // The message argument is the limit formatted at the view model's display precision,
            // then a space, then the currency name.
            sb.append(maxAmount != null ? TradeUtilsKt.formatAmount(maxAmount, cardToCardFragment.getViewModel().getRialCurrency()) : null);
            sb.append(' ');
            sb.append(cardToCardFragment.getString(cardToCardFragment.currencyNameRes));
            String sb2 = sb.toString();
            ((TextInputLayout) cardToCardFragment.requireView().findViewById(R.id.textinput_deposit_amount)).setError(cardToCardFragment.getString(R.string.max_deposit_amount_error, sb2));
            int decimalPrecision2 = cardToCardFragment.decimalPrecision;
            int maxDigits2 = cardToCardFragment.maxDigits;
            EditText editText2 = ((TextInputLayout) cardToCardFragment.findCachedView(R.id.textinput_tracking_code)).getEditText();
            String valueOf2 = String.valueOf(editText2 != null ? editText2.getText() : null);
            cardToCardFragment.updateErrorState(false, decimalPrecision2 > valueOf2.length() ? false : maxDigits2 < valueOf2.length() ? false : true);
        } else if (parseDigits.compareTo(cardToCardFragment.minAmount) < 0) {
            StringBuilder sb3 = new StringBuilder();
            BigDecimal minAmount = cardToCardFragment.minAmount;
            sb3.append(minAmount != null ? TradeUtilsKt.formatAmount(minAmount, cardToCardFragment.getViewModel().getRialCurrency()) : null);
            sb3.append(' ');
            sb3.append(cardToCardFragment.getString(cardToCardFragment.currencyNameRes));
            String sb4 = sb3.toString();
            ((TextInputLayout) cardToCardFragment.requireView().findViewById(R.id.textinput_deposit_amount)).setError(cardToCardFragment.getString(R.string.min_deposit_amount_error, sb4));
            int decimalPrecision3 = cardToCardFragment.decimalPrecision;
            int maxDigits3 = cardToCardFragment.maxDigits;
            EditText editText3 = ((TextInputLayout) cardToCardFragment.findCachedView(R.id.textinput_tracking_code)).getEditText();
            String valueOf3 = String.valueOf(editText3 != null ? editText3.getText() : null);
            cardToCardFragment.updateErrorState(false, decimalPrecision3 > valueOf3.length() ? false : maxDigits3 < valueOf3.length() ? false : true);
        } else {
            int decimalPrecision4 = cardToCardFragment.decimalPrecision;
            int maxDigits4 = cardToCardFragment.maxDigits;
            EditText editText4 = ((TextInputLayout) cardToCardFragment.findCachedView(R.id.textinput_tracking_code)).getEditText();
            String valueOf4 = String.valueOf(editText4 != null ? editText4.getText() : null);
            cardToCardFragment.updateErrorState(true, decimalPrecision4 > valueOf4.length() ? false : maxDigits4 < valueOf4.length() ? false : true);
        }
        return Unit.INSTANCE;
    }
}
