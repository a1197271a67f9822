/*
 * Validates the withdrawal amount against three limits in a fixed order: the selected currency's
 * minimum, then its maximum, then the selected network's static commission. Only the first failing
 * check shows its message on the amount input, and passing checks clear the error. The outcome is
 * written to the view model's isSecondFactorRequired LiveData: true when every check passes, false
 * when any check fails or no amount is set.
 */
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
        androidx.lifecycle.MutableLiveData<Boolean> isSecondFactorRequired = this.fragment.getViewModel().isSecondFactorRequired;
        WithdrawAmountFragment withdrawAmountFragment = this.fragment;
        // amount is null while no value is set; that leads to the final else branch, which marks
        // the form invalid without showing any error message.
        BigDecimal amount = withdrawAmountFragment.getViewModel().amount.getValue();

        View view = withdrawAmountFragment.getView();
        TextInputLayout textInputLayout = view == null ? null : (TextInputLayout) view.findViewById(R.id.amount);
        if (textInputLayout != null) {
            textInputLayout.setError(null);
        }
        boolean valid = true;
        if (amount != null) {
            Currency currency = withdrawAmountFragment.getViewModel().selectedCurrency.getValue();
            BigDecimal withdrawMin;
            // A missing currency or a missing minimum becomes zero, so the minimum check then
            // rejects only negative amounts.
            if (currency == null || (withdrawMin = currency.getWithdrawMin()) == null) {
                withdrawMin = new BigDecimal(0);
            }
            // compareTo ignores scale, so 10.00 against a minimum of 10 passes; only strictly
            // smaller amounts fail. Example: with a minimum of 10, an amount of 9.5 gives the
            // error "<too low text> 10 <coin name>", with trailing zeros stripped from the
            // formatted minimum.
            if (amount.compareTo(withdrawMin) < 0) {
                View minErrorView = withdrawAmountFragment.getView();
                TextInputLayout minErrorLayout = minErrorView == null ? null : (TextInputLayout) minErrorView.findViewById(R.id.amount);
                if (minErrorLayout != null) {
                    StringBuilder minMessage = new StringBuilder().append(withdrawAmountFragment.getString(R.string.amount_too_low_minimum_is)).append(' ');
                    BigDecimal minimum;
                    String minimumText;
                    // The minimum is read again from the currency instead of reusing withdrawMin,
                    // so the message shows the currency's own value, formatted for that currency.
                    if (currency != null && (minimum = currency.getWithdrawMin()) != null) {
                        minimumText = StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(minimum, currency));
                    } else {
                        minimumText = null;
                    }
                    minErrorLayout.setError(minMessage.append(minimumText).append(' ')
                            .append(CoinUtilsKt.getCoinName(currency != null ? currency.getSymbol() : null, withdrawAmountFragment.requireContext()))
                            .toString());
                }
                valid = false;
            } else {
                View minPassView = withdrawAmountFragment.getView();
                TextInputLayout minPassLayout = minPassView == null ? null : (TextInputLayout) minPassView.findViewById(R.id.amount);
                if (minPassLayout != null) {
                    minPassLayout.setError(null);
                }
                // A missing or zero maximum means there is no upper limit
                if ((currency != null ? currency.getWithdrawMax() : null) != null
                        && currency.getWithdrawMax().signum() != 0
                        && amount.compareTo(currency.getWithdrawMax()) > 0) {
                    // This branch is reached only when the amount is above a non-zero maximum, for
                    // example a maximum of 5 and an amount of 5.1; an amount exactly equal to the
                    // maximum passes.
                    View maxErrorView = withdrawAmountFragment.getView();
                    TextInputLayout maxErrorLayout = maxErrorView == null ? null : (TextInputLayout) maxErrorView.findViewById(R.id.amount);
                    if (maxErrorLayout != null) {
                        StringBuilder maxMessage = new StringBuilder().append(withdrawAmountFragment.getString(R.string.amount_too_high_maximum_is_)).append(' ');
                        BigDecimal maximum;
                        String maximumText;
                        if (currency != null && (maximum = currency.getWithdrawMax()) != null) {
                            maximumText = StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(maximum, currency));
                        } else {
                            maximumText = null;
                        }
                        maxErrorLayout.setError(maxMessage.append(maximumText).append(' ')
                                .append(CoinUtilsKt.getCoinName(currency != null ? currency.getSymbol() : null, withdrawAmountFragment.requireContext()))
                                .toString());
                    }
                    valid = false;
                } else {
                    View maxPassView = withdrawAmountFragment.getView();
                    TextInputLayout maxPassLayout = maxPassView == null ? null : (TextInputLayout) maxPassView.findViewById(R.id.amount);
                    if (maxPassLayout != null) {
                        maxPassLayout.setError(null);
                    }
                    // The commission comes from the selected network, not from the currency, so
                    // switching network can change the outcome for the same amount.
                    CryptocurrencyNetwork network = withdrawAmountFragment.getViewModel().selectedNetwork.getValue();
                    BigDecimal commission = network != null ? network.getWithdrawStaticCommission() : null;
                    // With no network or no static commission, this check is skipped. Example: a
                    // commission of 0.0005 and an amount of 0.0004 fail here even when the minimum
                    // is zero; an amount equal to the commission passes.
                    if (commission != null && amount.compareTo(commission) < 0) {
                        View commissionErrorView = withdrawAmountFragment.getView();
                        TextInputLayout commissionErrorLayout = commissionErrorView == null ? null : (TextInputLayout) commissionErrorView.findViewById(R.id.amount);
                        if (commissionErrorLayout != null) {
                            commissionErrorLayout.setError(withdrawAmountFragment.getString(R.string.amount_lower_than_commission));
                        }
                        valid = false;
                    } else {
                        View commissionPassView = withdrawAmountFragment.getView();
                        TextInputLayout commissionPassLayout = commissionPassView == null ? null : (TextInputLayout) commissionPassView.findViewById(R.id.amount);
                        if (commissionPassLayout != null) {
                            commissionPassLayout.setError(null);
                        }
                    }
                }
            }
        } else {
            valid = false;
        }
        // The flag is set once at the end, so observers see one update per invocation whichever
        // branch ran.
        isSecondFactorRequired.setValue(valid);
        return Unit.INSTANCE;
    }
}
