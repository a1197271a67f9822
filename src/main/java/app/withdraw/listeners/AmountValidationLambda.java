package app.withdraw.listeners;

import android.view.View;

import com.exbito.app.R;

import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawAmountFragment;

import java.math.BigDecimal;

import app.banking.ui.StringUtilsKt;
import app.ui3.CoinUtilsKt;
import app.ui3.TradeUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Validates the withdraw amount against the currency minimum, the currency maximum and the
 * network's fixed commission, in that order. A later check runs only if the earlier ones pass, so
 * at most one error is shown.
 */
public final class AmountValidationLambda extends Lambda<Unit> implements Function1<Unit, Unit> {
    public final WithdrawAmountFragment fragment;

    public AmountValidationLambda(WithdrawAmountFragment withdrawAmountFragment) {
        super(1);
        this.fragment = withdrawAmountFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Unit unit) {
        Intrinsics.checkNotNullParameter(unit, "it");
        int defaultValue = WithdrawAmountFragment.DEFAULT_VALUE;
        // The result lands here and is true only when every check passes.
        androidx.lifecycle.MutableLiveData<Boolean> isSecondFactorRequired = this.fragment.getViewModel().isSecondFactorRequired;
        WithdrawAmountFragment withdrawAmountFragment = this.fragment;
        BigDecimal value = withdrawAmountFragment.getViewModel().amount.getValue();

        View view = withdrawAmountFragment.getView();
        TextInputLayout textInputLayout = view == null ? null : (TextInputLayout) view.findViewById(R.id.amount);
        if (textInputLayout != null) {
            // Cleared first so a previous error never outlives a new check.
            textInputLayout.setError(null);
        }
        boolean valid = true;
        if (value != null) {
            Currency currency = withdrawAmountFragment.getViewModel().selectedCurrency.getValue();
            BigDecimal withdrawMin;
            // With no currency or no minimum, the minimum is 0, so only negative amounts fail this
            // check.
            if (currency == null || (withdrawMin = currency.getWithdrawMin()) == null) {
                withdrawMin = new BigDecimal(0);
            }
            // For example, an amount of 0.0005 against a minimum of 0.001 fails here.
            if (value.compareTo(withdrawMin) < 0) {
                View view3 = withdrawAmountFragment.getView();
                TextInputLayout textInputLayout2 = view3 == null ? null : (TextInputLayout) view3.findViewById(R.id.amount);
                if (textInputLayout2 != null) {
                    // The message is the too-low text, a space, the formatted minimum, a space and
                    // the localized currency symbol.
                    StringBuilder append = new StringBuilder().append(withdrawAmountFragment.getString(R.string.amount_too_low_minimum_is)).append(' ');
                    BigDecimal minimum;
                    String minimumText;
                    if (currency != null && (minimum = currency.getWithdrawMin()) != null) {
                        minimumText = StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(minimum, currency));
                    } else {
                        minimumText = null;
                    }
                    textInputLayout2.setError(append.append(minimumText).append(' ')
                            .append(CoinUtilsKt.getCoinName(currency != null ? currency.getSymbol() : null, withdrawAmountFragment.requireContext()))
                            .toString());
                }
                valid = false;
            } else {
                View view4 = withdrawAmountFragment.getView();
                TextInputLayout textInputLayout3 = view4 == null ? null : (TextInputLayout) view4.findViewById(R.id.amount);
                if (textInputLayout3 != null) {
                    textInputLayout3.setError(null);
                }
                // A missing or zero maximum means there is no upper limit
                if ((currency != null ? currency.getWithdrawMax() : null) != null
                        && currency.getWithdrawMax().signum() != 0
                        && value.compareTo(currency.getWithdrawMax()) > 0) {
                    View view5 = withdrawAmountFragment.getView();
                    TextInputLayout textInputLayout4 = view5 == null ? null : (TextInputLayout) view5.findViewById(R.id.amount);
                    if (textInputLayout4 != null) {
                        // Same layout as the minimum message, with the maximum in place of the
                        // minimum.
                        StringBuilder append3 = new StringBuilder().append(withdrawAmountFragment.getString(R.string.amount_too_high_maximum_is_)).append(' ');
                        BigDecimal maximum;
                        String maximumText;
                        if (currency != null && (maximum = currency.getWithdrawMax()) != null) {
                            maximumText = StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(maximum, currency));
                        } else {
                            maximumText = null;
                        }
                        textInputLayout4.setError(append3.append(maximumText).append(' ')
                                .append(CoinUtilsKt.getCoinName(currency != null ? currency.getSymbol() : null, withdrawAmountFragment.requireContext()))
                                .toString());
                    }
                    valid = false;
                } else {
                    View view6 = withdrawAmountFragment.getView();
                    TextInputLayout textInputLayout5 = view6 == null ? null : (TextInputLayout) view6.findViewById(R.id.amount);
                    if (textInputLayout5 != null) {
                        textInputLayout5.setError(null);
                    }
                    CryptocurrencyNetwork network = withdrawAmountFragment.getViewModel().selectedNetwork.getValue();
                    // Amounts below the network's withdrawStaticCommission fail. For example,
                    // 0.0004 fails when the commission is 0.0005.
                    BigDecimal commission = network != null ? network.getWithdrawStaticCommission() : null;
                    if (commission != null && value.compareTo(commission) < 0) {
                        View view8 = withdrawAmountFragment.getView();
                        TextInputLayout textInputLayout7 = view8 == null ? null : (TextInputLayout) view8.findViewById(R.id.amount);
                        if (textInputLayout7 != null) {
                            textInputLayout7.setError(withdrawAmountFragment.getString(R.string.amount_lower_than_commission));
                        }
                        valid = false;
                    } else {
                        View view7 = withdrawAmountFragment.getView();
                        TextInputLayout textInputLayout6 = view7 == null ? null : (TextInputLayout) view7.findViewById(R.id.amount);
                        if (textInputLayout6 != null) {
                            textInputLayout6.setError(null);
                        }
                    }
                }
            }
        } else {
            // A null amount fails without showing any error text.
            valid = false;
        }
        // The validity flag is written to isSecondFactorRequired even when the view is gone.
        isSecondFactorRequired.setValue(valid);
        return Unit.INSTANCE;
    }
}
