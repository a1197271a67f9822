/*
 * No-argument function that scrolls the balance detail fragment's transaction list back to its
 * first item.
 */
package app.balance;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Lambda;

import com.exbito.app.R;

import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class TransactionsScrollToTopHandler extends Lambda<Unit> implements Function0<Unit> {
    public final BalanceDetailFragment balanceDetailFragment;

    public TransactionsScrollToTopHandler(BalanceDetailFragment fragment) {
        super(0);
        this.balanceDetailFragment = fragment;
    }

    @Override
    public Unit invoke() {
        // The view with id list_transactions is cast to RecyclerView, so it must be one;
        // scrollToPosition(0) then jumps to the top without a smooth animation.
        RecyclerView transactions = (RecyclerView)this.balanceDetailFragment.findCachedView(R.id.list_transactions);
        transactions.scrollToPosition(0);
        return Unit.INSTANCE;
    }
}
