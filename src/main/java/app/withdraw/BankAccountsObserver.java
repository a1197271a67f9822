/*
 * Observes the bank-account request for the fiat withdraw screen and updates it by result type. On
 * success it appends the verified accounts to the shared list. It then fills the IBAN field and
 * bank icon from the account already selected in the view model, or else from the first verified
 * account, which it also stores as the selection. HTTP errors either leave the screen with a
 * mapped message when unauthorized or show a snackbar. Network errors show a try-again message,
 * and loading shows a loader on the account list.
 */
package app.withdraw;

import views.CachedViewsKt;
import app.ext.FragmentKt;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.profile.banking.data.model.BankAccount;
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawFiatFragment;

import java.util.ArrayList;

import app.util.AppHelpers;
import app.widget.SnackbarHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import views.ViewUtils;

public final class BankAccountsObserver implements Observer {
    public final View $view;
    public final ArrayList<BankAccount> $verifiedBankAccounts;
    public final WithdrawFiatFragment this$0;

    public BankAccountsObserver(View view, WithdrawFiatFragment withdrawFiatFragment,
                                ArrayList<BankAccount> arrayList) {
        this.$view = view;
        this.this$0 = withdrawFiatFragment;
        this.$verifiedBankAccounts = arrayList;
    }

    @Override
    public final void onChanged(Object obj) {

        ApiResult apiResult = (ApiResult) obj;

        if (apiResult instanceof ApiResult.Success) {
            ((RecyclerView) $view.findViewById(R.id.list_bank_accounts))
                    .setLayoutManager(new LinearLayoutManager(this$0.getContext()));
            // Only verified bank accounts can be used for withdrawal
            Iterable<BankAccount> response =
                    (Iterable<BankAccount>) ((ApiResult.Success) apiResult).getResponse();
            ArrayList<BankAccount> verified = new ArrayList<>();
            for (BankAccount account : response) {
                if (account.isVerified()) {
                    verified.add(account);
                }
            }
            // addAll appends to the list the fragment passed in without clearing it first, so each
            // success adds its verified accounts after whatever the list already holds.
            $verifiedBankAccounts.addAll(CollectionsKt.toList(verified));

            // An account already chosen in the view model wins over the list, so an earlier
            // selection survives a reload; it is shown but not stored again. Passing false to
            // setText skips filtering, so this fill from code does not open the dropdown.
            BankAccount bankAccount = this$0.getViewModel().getBankAccount();
            if (bankAccount != null) {
                ((MaterialAutoCompleteTextView) CachedViewsKt.findCachedViewById(this$0, R.id.sheba_number))
                            .setText(
                                bankAccount.getIban(),
                                false
                            );
                this$0.updateShebaBankIcon(bankAccount.getIban());
            } else if (!$verifiedBankAccounts.isEmpty()) {
                ((MaterialAutoCompleteTextView) CachedViewsKt.findCachedViewById(this$0, R.id.sheba_number))
                            .setText(
                                $verifiedBankAccounts.get(0).getIban(),
                                false
                            );

                this$0.updateShebaBankIcon(
                    $verifiedBankAccounts.get(0).getIban()
                );

                // Taken only with a verified account (with none the IBAN stays empty, Next disabled,
                // and the page's "Add bank account" is the way on). It is stored
                // so AmountValidator sees a selected account, since that keeps the next button
                // disabled while this is null.
                this$0.getViewModel().setBankAccount(
                        $verifiedBankAccounts.get(0));
            }
        } else if (apiResult instanceof ApiResult.HttpException) {
            ApiResult.HttpException httpException =
                    (ApiResult.HttpException) apiResult;
            // Unauthorized errors pass the mapped error message to backPress and leave the screen.
            // Any other HTTP error keeps the screen open and shows that message in a snackbar.
            if (AppHelpers.isUnauthorizedError(httpException.getException())) {
                FragmentKt.backPress(this$0,
                    AppHelpers.finnotechErrorResId(httpException.getException()));
            }


            else {
                View requireView = this$0.requireView();
                Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
                SnackbarHelper.show(requireView,
                    this$0.getString(
                    AppHelpers.finnotechErrorResId(((ApiResult.HttpException) apiResult)
                            .getException())));
            }
        } else if (apiResult instanceof ApiResult.NetworkException) {
            View requireView = this$0.requireView();
            // Network failures show a generic try-again message anchored to the fragment's root
            // view.
            SnackbarHelper.showMessage(requireView, "requireView()", R.string.problem_occurred_try_again_toast,
                    (View) requireView);
        } else if (apiResult instanceof ApiResult.Loading) {
            RecyclerView listBankAccounts =
                    $view.findViewById(R.id.list_bank_accounts);
            Intrinsics.checkNotNullExpressionValue(listBankAccounts, "view.list_bank_accounts");
            // Only the account list shows the loader while the request runs.
            ViewUtils.showLoading(listBankAccounts);
        }
    }
}
