/*
 * One click listener class serves three unrelated screens, picking its behaviour by the kind code
 * and casting its three untyped slots to match. Kind 0 publishes a chart indicator chosen in a
 * dialog and closes the dialog. Kind 1 checks a bank account form and launches the add-account
 * work in the view model's coroutine scope. Any other kind forwards a balance history row's
 * symbol, detail id and lowercased business type to the adapter's transaction click function.
 * Callers must pair each kind with the matching object types, or the casts throw
 * ClassCastException.
 */
package app.market.coroutines;

import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Ref.ObjectRef;

import com.exbito.app.R;

import indicator.ChartIndicator;

import io.nordadex.stadroid.market.presentation.MarketFragment;
import io.nordadex.stadroid.profile.banking.presentation.AddBankAccountFragment;
import io.nordadex.stadroid.profile.banking.presentation.BankingViewModel;
import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.data.model.BalanceHistory;
import io.nordadex.stadroid.wallet.data.model.BalanceHistoryDetail;

import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.banking.callbacks.AddBankAccountContinuationKt;

import app.balance.BalanceHistoryAdapter;

import app.widget.SnackbarHelper;

import app.util.AndroidUtils;
import kotlinx.coroutines.BuildersKt;

public final class MarketClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for the indicator dialog, 1 for the bank account form, and
     * any other value for a balance history row.
     */
    public final int kind;
    /**
     * The types of target, item and extra depend on kind; each branch's casts show which ones it
     * expects.
     */
    public final Object target;
    public final Object item;
    public final Object extra;

    public MarketClickHandler(Object target, Object item, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.item = item;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // Stays null unless the balance history row has a detail, so the adapter callback can
        // receive a null id.
        Long detailId = null;
        switch (this.kind) {
            case 0: {
                MarketFragment marketFragment = (MarketFragment) this.target;
                ChartIndicator dialogItem = (ChartIndicator) this.item;
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) this.extra;
                Intrinsics.checkNotNullParameter(marketFragment, "this$0");
                Intrinsics.checkNotNullParameter(dialogItem, "$item");
                // Publishes the chosen indicator to the view model's selectedItem before the
                // dialog is dismissed.
                marketFragment.getViewModel().selectedItem.setValue(dialogItem);
                dialog.dismiss();
                return;
            }
            case 1: {
                AddBankAccountFragment fragment = (AddBankAccountFragment) this.target;
                ObjectRef fiatSymbol = (ObjectRef) this.item;
                View formView = (View) this.extra;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(fiatSymbol, "$fiatSymbol");
                Intrinsics.checkNotNullParameter(formView, "$view");
                // When isValidIban returns false, this branch does nothing more, and no snackbar
                // is shown here.
                if (fragment.isValidIban()) {
                    String bankId = fragment.selectedCurrency;
                    // A null or empty selectedCurrency stops submission, and the user gets the
                    // wait_for_components snackbar instead.
                    if (bankId == null || bankId.length() == 0) {
                        View rootView = fragment.requireView();
                        SnackbarHelper.showSnackbar(rootView, "requireView()", R.string.wait_for_components, rootView);
                    } else {
                        // The fiat symbol sits in a Kotlin ObjectRef, a shared mutable holder
                        // whose element can be set after this listener was built. While it is null
                        // or empty, the same wait snackbar is shown.
                        CharSequence symbol = (CharSequence) fiatSymbol.element;
                        if (symbol == null || symbol.length() == 0) {
                            View rootView = fragment.requireView();
                            SnackbarHelper.showSnackbar(rootView, "requireView()", R.string.wait_for_components, rootView);
                        } else {
                            BankingViewModel model = fragment.getViewModel();
                            // The IBAN is the input's prefix text followed by the typed text. For
                            // example, prefix "DE" and typed "123" give "DE123".
                            StringBuilder builder = new StringBuilder()
                                    .append((Object) ((TextInputLayout) formView.findViewById(R.id.iban_input))
                                    .getPrefixText());
                            EditText editText = ((TextInputLayout) formView.findViewById(R.id.iban_input)).getEditText();
                            String iban = builder.append(editText != null ? (Object) editText.getText() : (Object) null)
                                    .toString();
                            String selectedBankId = fragment.selectedCurrency;
                            // These checks cannot fail at this point, because both values were
                            // just tested as non-empty. They only narrow the nullable values for
                            // the call.
                            Intrinsics.checkNotNull(selectedBankId);
                            Object element = fiatSymbol.element;
                            Intrinsics.checkNotNull(element);
                            String symbolText = (String) element;
                            Objects.requireNonNull(model);
                            Intrinsics.checkNotNullParameter(iban, "iban");
                            // The coroutine runs addBankAccountContinuation with the built IBAN,
                            // bank id and symbol. Its start is DEFAULT, so it is scheduled at once
                            // and the click returns without waiting for its result.
                            BuildersKt.launch(AndroidUtils.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, cont) -> AddBankAccountContinuationKt.addBankAccountContinuation(model, iban, selectedBankId, symbolText, cont));
                        }
                    }
                }
                return;
            }
            default:
                BalanceHistory balanceHistory = (BalanceHistory) this.target;
                BalanceHistoryAdapter balanceHistoryAdapter = (BalanceHistoryAdapter) this.item;
                String symbol = (String) this.extra;
                Intrinsics.checkNotNullParameter(balanceHistoryAdapter, "this$0");
                Intrinsics.checkNotNullParameter(symbol, "$symbol");
                // Lowercasing uses Locale.ROOT, so the result does not depend on the device
                // language; for example, "DEPOSIT" becomes "deposit". A null business turns into
                // the string "null" through String.valueOf.
                String lowerCaseBusiness = null;
                String business = balanceHistory.getBusiness();
                if (business != null) {
                    Locale locale = Locale.ROOT;
                    lowerCaseBusiness = business.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerCaseBusiness, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                }
                String businessType = String.valueOf(lowerCaseBusiness);
                BalanceHistoryDetail detail = balanceHistory.getDetail();
                if (detail != null) {
                    detailId = detail.getId();
                }
                // Passes the symbol, the possibly null detail id and the business type, in that
                // order.
                balanceHistoryAdapter.onTransactionClick.invoke(symbol, detailId, businessType);
                return;
        }
    }
}
