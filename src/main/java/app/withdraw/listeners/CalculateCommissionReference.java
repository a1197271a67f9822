/*
 * Bridges an amount callback to the withdraw view model: each invocation launches a
 * commission-calculation coroutine in that view model's scope.
 */
package app.withdraw.listeners;

import java.math.BigDecimal;

import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawAmountFragment;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;

public final class CalculateCommissionReference extends kotlin.jvm.internal.Lambda<Unit> implements Function1<BigDecimal, Unit> {
    public final Object receiver;

    /**
     * receiver is held as Object and cast on every call, so it must be a WithdrawAmountFragment or
     * invoke throws ClassCastException.
     */
    public CalculateCommissionReference(Object obj) {
        super(1);
        this.receiver = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(BigDecimal bigDecimal) {
        WithdrawAmountFragment withdrawAmountFragment = (WithdrawAmountFragment) this.receiver;
        int defaultValue = WithdrawAmountFragment.DEFAULT_VALUE;
        WithdrawViewModel viewModel = withdrawAmountFragment.getViewModel();
        // The coroutine is given only the view model, not the BigDecimal argument. It runs in
        // viewModelScope, so it is cancelled when the view model is cleared. Each call starts a
        // new coroutine, and nothing here cancels earlier ones.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CalculateCommissionContinuation(viewModel, null));
        return Unit.INSTANCE;
    }
}
