/*
 * Builds a new balance history page source each time it is invoked, using the view model's
 * selected currency and a business key derived from the filter label it was created with. The
 * label is compared with localized strings read from Application.instance, so one key is chosen
 * per invocation. For withdraw and deposit, the key also depends on whether the selected currency
 * is "IRR". It implements Function0, so it can be handed around as a no-argument factory and
 * called repeatedly, and each call reads the currency afresh.
 */
package app.balance;

import android.content.Context;

import com.exbito.app.R;

import io.nordadex.stadroid.Application;
import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailViewModel;

import app.price.BalanceHistoryPageSource;
import app.wallet.usecase.GetBalanceHistoryUseCase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BalanceDetailSupplier extends Lambda implements Function0 {
    public final BalanceDetailViewModel viewModel;

    public final String business;

    public final Object invoke() {
        String selectedCurrency = (String) this.viewModel.selectedCurrency.getValue();
        BalanceDetailViewModel balanceDetailViewModel = this.viewModel;
        String str = this.business;

        String currency = (String) balanceDetailViewModel.selectedCurrency.getValue();
        Context instance = Application.instance;
        // maps the shown filter label to the business key of the history request
        String businessKey = null;
        // The key stays null for the "show all" label and for any label that matches no case. When
        // Application.instance is null, every comparison is against null, so a non-null label also
        // ends with a null key.
        if (!Intrinsics.areEqual(str, instance != null ? instance.getString(R.string.show_all) : null)) {
            if (Intrinsics.areEqual(str, instance != null ? instance.getString(R.string.trade) : null)) {
                businessKey = "trade";
            } else if (Intrinsics.areEqual(str, instance != null ? instance.getString(R.string.swap) : null)) {
                businessKey = "swap";
            } else if (Intrinsics.areEqual(str, instance != null ? instance.getString(R.string.withdraw) : null)) {
                // With the withdraw label and currency "IRR" the key is "cashout", and with any
                // other currency it is "withdraw". The deposit branch below follows the same
                // pattern with "cashin" and "deposit".
                businessKey = Intrinsics.areEqual(currency, "IRR") ? "cashout" : "withdraw";
            } else if (Intrinsics.areEqual(str, instance != null ? instance.getString(R.string.deposit) : null)) {
                businessKey = Intrinsics.areEqual(currency, "IRR") ? "cashin" : "deposit";
            }
        }
        GetBalanceHistoryUseCase getBalanceHistoryUseCase = this.viewModel.getBalanceHistoryUseCase;
        // The page source receives the currency read at the top of this call, the chosen key
        // (possibly null) and the view model's use case.
        BalanceHistoryPageSource balanceHistoryPageSource = new BalanceHistoryPageSource(selectedCurrency, businessKey, getBalanceHistoryUseCase);
        return balanceHistoryPageSource;
    }

    /**
     * The arity 0 passed to Lambda matches Function0's single no-argument invoke.
     */
    public BalanceDetailSupplier(BalanceDetailViewModel balanceDetailViewModel, String str) {
        super(0);
        this.viewModel = balanceDetailViewModel;
        this.business = str;
    }
}
