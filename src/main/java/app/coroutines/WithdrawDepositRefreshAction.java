/*
 * A no-argument Kotlin function that tells the fragment's adapter, typed OcoConfirmAction, to
 * refresh, and then returns Unit.
 */
package app.coroutines;

import io.nordadex.stadroid.more.history.transactions.WithdrawDepositTransactionsFragment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import l2.OcoConfirmAction;

public final class WithdrawDepositRefreshAction extends Lambda implements Function0 {

    public final WithdrawDepositTransactionsFragment fragment;

    public WithdrawDepositRefreshAction(WithdrawDepositTransactionsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // The adapter is read when the action runs, not when it is built, so it can be assigned
        // after this action is created.
        OcoConfirmAction adapter = this.fragment.adapter;
        // This fails at once with a NullPointerException if the fragment's adapter is still null.
        Objects.requireNonNull(adapter);
        adapter.refresh();
        return Unit.INSTANCE;
    }
}
