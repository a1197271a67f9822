/*
 * Dialog click listener that runs one of three actions chosen by type, casting data and owner to
 * different types in each case. Type 0 stores a PIN with fingerprint enabled and finishes setup on
 * a PincodeActivity. Type 1 shows a loading text and launches an address renewal in the
 * DepositFragment's view-model scope. Any other type opens a payment page for a BankingTransaction
 * from a TransactionDetailFragment; there data holds the fragment and owner the transaction, the
 * reverse of the first two cases.
 */
package app.ui3;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.exbito.app.R;
import com.google.android.material.textview.MaterialTextView;

import app.ext.FragmentKt;
import app.widget.SnackbarHelper;
import io.nordadex.stadroid.data.AppProtection;
import io.nordadex.stadroid.profile.banking.data.model.BankingTransaction;
import io.nordadex.stadroid.ui.PincodeActivity;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.deposit.DepositFragment;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.deposit.DepositViewModel;
import io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final Object data;
    public final Object owner;
    public final int type;

    /**
     * type must match the objects passed in; a mismatch shows up as a ClassCastException only when
     * the dialog is clicked.
     */
    public DialogClickHandler(Object data, Object owner, int type) {
        this.type = type;
        this.data = data;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String url = null;
        switch (this.type) {
            case 0:
                String encodedCode = (String) this.data;
                PincodeActivity pincodeActivity = (PincodeActivity) this.owner;
                Intrinsics.checkNotNullParameter(encodedCode, "$encodedCode");
                Intrinsics.checkNotNullParameter(pincodeActivity, "this$0");
                // The PIN and fingerprint flag are stored before the snackbar and unlocked(), so
                // cancelSetup runs only after the new code is saved.
                AppProtection.INSTANCE.setPinCode(encodedCode);
                AppProtection.INSTANCE.setFingerprintEnable(true);
                ConstraintLayout root = (ConstraintLayout) pincodeActivity.findCachedView(R.id.root);
                Intrinsics.checkNotNullExpressionValue(root, "root");
                SnackbarHelper.showSuccess(root, R.string.pin_code_activated);
                AppProtection.INSTANCE.unlocked();
                pincodeActivity.cancelSetup();
                return;
            case 1:
                View view = (View) this.data;
                DepositFragment depositFragment = (DepositFragment) this.owner;
                int depositCode = DepositFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(view, "$view");
                Intrinsics.checkNotNullParameter(depositFragment, "this$0");
                // A missing address view is skipped, but the renewal below is still launched.
                TextView addressView = (MaterialTextView) view.findViewById(R.id.text_address);
                if (addressView != null) {
                    addressView.setText(depositFragment.getString(R.string.loading));
                }
                DepositViewModel viewModel = depositFragment.getViewModel();
                deposit.DepositAddressUpdater depositAddressUpdater = new deposit.DepositAddressUpdater(depositFragment, view);
                Objects.requireNonNull(viewModel);
                // The coroutine runs in the view-model scope, so it lives as long as the view
                // model, not the dialog.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, cont) -> io.nordadex.stadroid.wallet.presentation.cryptocurrency.deposit.DepositViewModelKt.renewDepositAddress(viewModel, depositAddressUpdater, cont));
                return;
            default:
                TransactionDetailFragment transactionDetailFragment = (TransactionDetailFragment) this.data;
                BankingTransaction bankingTransaction = (BankingTransaction) this.owner;
                int transactionCode = TransactionDetailFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(transactionDetailFragment, "this$0");
                Intrinsics.checkNotNullParameter(bankingTransaction, "$transaction");
                // A non-empty paymentUrl is used as it is; a null or empty one falls back to the
                // fixed gateway prefix followed by paymentId, so paymentId 42 ends the URL in
                // "/start/42".
                String paymentUrl = bankingTransaction.getPaymentUrl();
                if (paymentUrl != null) {
                    if (paymentUrl.length() > 0) {
                        url = paymentUrl;
                    }
                    // url is still null here only when paymentUrl was empty.
                    if (url == null) {
                        url = new StringBuilder("https://gateway.zibal.ir/start/").append(bankingTransaction.getPaymentId()).toString();
                    }
                } else {
                    url = new StringBuilder("https://gateway.zibal.ir/start/").append(bankingTransaction.getPaymentId()).toString();
                }
                FragmentKt.openCustomTabFromFragment(transactionDetailFragment, url);
                return;
        }
    }
}
