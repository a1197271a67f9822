/*
 * Reloads the banking info fragment's accounts adapter on each call and returns Unit. The adapter
 * is read at call time, so it must be set by then; a null adapter throws NullPointerException.
 */
package app.banking.callbacks;

import io.nordadex.stadroid.profile.banking.presentation.BankingInfoFragment;

import androidx.paging.PagingDataAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BankingInfoRefreshAction extends Lambda implements Function0 {

    public final BankingInfoFragment owner;

    public BankingInfoRefreshAction(BankingInfoFragment bankingInfoFragment) {
        super(0);
        this.owner = bankingInfoFragment;
    }

    @Override
    public final Object invoke() {
        PagingDataAdapter adapter = owner.accountsAdapter;
        adapter.refresh();
        return Unit.INSTANCE;
    }
}
