/*
 * Validates a typed withdrawal amount by acting as a function reference to the fragment's
 * validateAmount, with the fragment as its receiver. It parses the typed amount and the wallet
 * total shown on screen. When both a payment method and a bank account are selected, it checks in
 * order: above the balance, below the method's cashout minimum, above its maximum, then zero or
 * negative. Each of the first three failures puts a message on the amount input and disables Next.
 * A non-positive amount disables Next with no message, and only an amount that passes every check
 * enables it.
 */
package app.withdraw;

import android.view.View;

import com.exbito.app.R;

import kotlin.jvm.internal.FunctionReferenceImpl;

import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawFiatFragment;

import java.math.BigDecimal;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import app.ui3.TradeUtilsKt;

import kotlin.jvm.functions.Function1;

public final class AmountValidator extends FunctionReferenceImpl implements Function1 {
    public AmountValidator(Object obj) {
        super(1, obj, WithdrawFiatFragment.class, "validateAmount", "validateAmount(Ljava/lang/String;)V", 0);
    }

    @Override
    public final Object invoke(Object amountText) {
        Intrinsics.checkNotNullParameter(amountText, "p0");
        WithdrawFiatFragment withdrawFiatFragment = (WithdrawFiatFragment) this.receiver;

        int initialIndex = WithdrawFiatFragment.INITIAL_INDEX;
        withdrawFiatFragment.getClass();
        BigDecimal amount = TradeUtilsKt.parseDigits((String) amountText);
        View view = withdrawFiatFragment.getView();
        // If the view or the total field is missing, text stays null, and String.valueOf then
        // yields the string "null", which is what parseDigits receives.
        CharSequence text = null;
        if (view != null) {
            androidx.appcompat.widget.AppCompatTextView appCompatTextView = (androidx.appcompat.widget.AppCompatTextView) view.findViewById(R.id.text_wallet_total_amount);
            if (appCompatTextView != null) {
                text = appCompatTextView.getText();
            }
        }
        String totalText = String.valueOf(text);
        BigDecimal balance = TradeUtilsKt.parseDigits(totalText);
        // Without both a selected payment method and a bank account, nothing is checked and Next
        // stays disabled, and any message already on the input stays as it was.
        if (((io.nordadex.stadroid.wallet.data.model.PaymentMethod) withdrawFiatFragment.getViewModel().selectedPaymentMethod.getValue()) != null && withdrawFiatFragment.getViewModel().getBankAccount() != null) {
            io.nordadex.stadroid.wallet.data.model.PaymentMethod minPaymentMethod = (io.nordadex.stadroid.wallet.data.model.PaymentMethod) withdrawFiatFragment.getViewModel().selectedPaymentMethod.getValue();
            // The limits come from the currently selected payment method's cashout minimum and
            // maximum.
            BigDecimal minAmount = minPaymentMethod != null ? minPaymentMethod.getCashoutMin() : null;
            io.nordadex.stadroid.wallet.data.model.PaymentMethod maxPaymentMethod = (io.nordadex.stadroid.wallet.data.model.PaymentMethod) withdrawFiatFragment.getViewModel().selectedPaymentMethod.getValue();
            BigDecimal maxAmount = maxPaymentMethod != null ? maxPaymentMethod.getCashoutMax() : null;
            // The order of the checks matters. With a balance of 500, a maximum of 1000 and an
            // amount of 2000, the balance message is shown, not the maximum message.
            if (amount.compareTo(balance) > 0) {
                View amountInputView = withdrawFiatFragment.getView();
                io.nordadex.stadroid.ui.widget.TextInputLayout textInputLayout = amountInputView != null ? (io.nordadex.stadroid.ui.widget.TextInputLayout) amountInputView.findViewById(R.id.textinput_withdraw_amount) : null;
                if (textInputLayout != null) {
                    textInputLayout.setError(withdrawFiatFragment.getString(R.string.amount_is_more_than_balance));
                }

                withdrawFiatFragment.setNextButtonEnabled(false);
            } else if (amount.compareTo(minAmount) < 0) {
                // The limit is formatted with the rial currency, then a space and the fragment's
                // currency symbol are appended, and that text fills the placeholder in the error
                // string.
                String minAmountText = minAmount != null ? TradeUtilsKt.formatAmount(minAmount, withdrawFiatFragment.getViewModel().getRialCurrency()) : null;
                String minText = minAmountText + ' ' + withdrawFiatFragment.getString(withdrawFiatFragment.currencySymbolRes);
                View amountInputView = withdrawFiatFragment.getView();
                io.nordadex.stadroid.ui.widget.TextInputLayout textInputLayout = amountInputView != null ? (io.nordadex.stadroid.ui.widget.TextInputLayout) amountInputView.findViewById(R.id.textinput_withdraw_amount) : null;
                if (textInputLayout != null) {
                    textInputLayout.setError(withdrawFiatFragment.getString(R.string.min_withdraw_amount_error, minText));
                }

                withdrawFiatFragment.setNextButtonEnabled(false);
            } else if (amount.compareTo(maxAmount) > 0) {
                String maxAmountText = maxAmount != null ? TradeUtilsKt.formatAmount(maxAmount, withdrawFiatFragment.getViewModel().getRialCurrency()) : null;
                String maxText = maxAmountText + ' ' + withdrawFiatFragment.getString(withdrawFiatFragment.currencySymbolRes);
                View amountInputView = withdrawFiatFragment.getView();
                io.nordadex.stadroid.ui.widget.TextInputLayout textInputLayout = amountInputView != null ? (io.nordadex.stadroid.ui.widget.TextInputLayout) amountInputView.findViewById(R.id.textinput_withdraw_amount) : null;
                if (textInputLayout != null) {
                    textInputLayout.setError(withdrawFiatFragment.getString(R.string.max_withdraw_amount_error, maxText));
                }

                withdrawFiatFragment.setNextButtonEnabled(false);
            } else if (amount.compareTo(BigDecimal.ZERO) <= 0) {
                withdrawFiatFragment.setNextButtonEnabled(false);
                View amountInputView = withdrawFiatFragment.getView();
                io.nordadex.stadroid.ui.widget.TextInputLayout textInputLayout = amountInputView != null ? (io.nordadex.stadroid.ui.widget.TextInputLayout) amountInputView.findViewById(R.id.textinput_withdraw_amount) : null;
                if (textInputLayout != null) {
                    textInputLayout.setError(null);
                }

            } else {
                // This is the only path that enables Next.
                withdrawFiatFragment.setNextButtonEnabled(true);
                View amountInputView = withdrawFiatFragment.getView();
                io.nordadex.stadroid.ui.widget.TextInputLayout textInputLayout = amountInputView != null ? (io.nordadex.stadroid.ui.widget.TextInputLayout) amountInputView.findViewById(R.id.textinput_withdraw_amount) : null;
                if (textInputLayout != null) {
                    textInputLayout.setError(null);
                }
            }
        } else {
            withdrawFiatFragment.setNextButtonEnabled(false);
        }
        return Unit.INSTANCE;

    }
}
