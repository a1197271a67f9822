package app.referral2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * No-argument callback that forwards to the adapter's g() and returns Unit.INSTANCE.
 */
public final class ReloadTransactionsAction extends Lambda implements Function0 {

    public final ReferralTransactionAdapter adapter;

    public ReloadTransactionsAction(ReferralTransactionAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        adapter.refresh();
        return Unit.INSTANCE;
    }
}
