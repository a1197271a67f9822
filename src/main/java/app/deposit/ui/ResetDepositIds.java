/*
 * Reloads the banking deposit fragment's paged list of deposit ids by refreshing its adapter.
 */
package app.deposit.ui;

import io.nordadex.stadroid.wallet.presentation.fiat.deposit.BankingDepositFiatFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.paging.PagingDataAdapter;

public final class ResetDepositIds extends Lambda implements Function0 {
    public final BankingDepositFiatFragment this$0;

    public ResetDepositIds(BankingDepositFiatFragment bankingDepositFiatFragment) {
        super(0);
        this.this$0 = bankingDepositFiatFragment;
    }

    @Override
    public final Object invoke() {
        PagingDataAdapter adapter = this.this$0.depositIdsAdapter;
        // depositIdsAdapter is a late-set field. Calling this before it is assigned throws
        // UninitializedPropertyAccessException rather than skipping the refresh.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("depositIdsAdapter");
            throw null;
        }
        // refresh makes the paging adapter load its data again from its source.
        adapter.refresh();
        return Unit.INSTANCE;
    }
}
