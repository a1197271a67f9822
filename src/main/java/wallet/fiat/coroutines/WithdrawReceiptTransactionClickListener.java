/*
 * Click handler on the fiat pay receipt screen that opens the transaction detail screen for its
 * stored transaction. On each click it puts the symbol "IRR", the id under "id" and the type
 * "transaction" in a new bundle. It then navigates to the same detail action as the deposit
 * receipt listener, with no navigation options.
 */
package wallet.fiat.coroutines;

import android.os.Bundle;
import android.view.View;

import app.util.FragmentExtensions;

import com.exbito.app.R;

import androidx.navigation.NavController;

import io.nordadex.stadroid.wallet.presentation.fiat.FiatPayReceiptFragment;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawReceiptTransactionClickListener implements View.OnClickListener {
    public final FiatPayReceiptFragment fragment;
    public final long transactionId;

    public WithdrawReceiptTransactionClickListener(FiatPayReceiptFragment fragment, long transactionId) {
        this.fragment = fragment;
        this.transactionId = transactionId;
    }

    @Override
    public final void onClick(View v) {
        FiatPayReceiptFragment fragment = this.fragment;
        long transactionId = this.transactionId;
        int i = FiatPayReceiptFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        NavController navController = FragmentExtensions.findNavController(fragment);
        Bundle bundle = new Bundle();
        // The symbol is a constant, so only the transaction id varies between listeners.
        bundle.putString("symbol", "IRR");
        bundle.putLong("id", transactionId);
        bundle.putString("type", "transaction");
        navController.navigate(R.id.action_fiatPayReceiptFragment_to_transactionDetailFragment, bundle, null);
    }

}
