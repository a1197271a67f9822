/*
 * Function of one string that starts a coroutine on the balance detail fragment's lifecycle scope,
 * running TransactionTypeFilterUpdater with that string.
 */
package app.balance;

import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;

public final class BalanceDetailLaunchHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public final BalanceDetailFragment balanceDetailFragment;

    public BalanceDetailLaunchHandler(BalanceDetailFragment fragment) {
        super(1);
        this.balanceDetailFragment = fragment;
    }

    @Override
    public Unit invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Launching in the lifecycle scope ties the coroutine to the fragment's lifecycle, so it
        // is cancelled when that lifecycle is destroyed. invoke returns at once without waiting
        // for the coroutine.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.balanceDetailFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TransactionTypeFilterUpdater(this.balanceDetailFragment, it, null));
        return Unit.INSTANCE;
    }
}
