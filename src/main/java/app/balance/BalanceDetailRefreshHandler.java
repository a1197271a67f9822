/*
 * No-argument function that tells the balance detail fragment's paging adapter to reload its
 * transactions.
 */
package app.balance;

import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment;

import androidx.paging.PagingDataAdapter;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class BalanceDetailRefreshHandler extends Lambda<Unit> implements Function0<Unit> {
    public final BalanceDetailFragment balanceDetailFragment;

    public BalanceDetailRefreshHandler(BalanceDetailFragment fragment) {
        super(0);
        this.balanceDetailFragment = fragment;
    }

    @Override
    public Unit invoke() {
        PagingDataAdapter adapter = this.balanceDetailFragment.transactionsAdapter;
        // The adapter field must already be set, because checkNotNull throws if this runs before
        // the fragment assigns it. refresh() makes the paging adapter reload its data from the
        // start.
        Intrinsics.checkNotNull(adapter);
        adapter.refresh();
        return Unit.INSTANCE;
    }
}
