package app.wallet.usecase;
import androidx.lifecycle.LiveData;

import app.wallet.repository.RefreshPaymentMethodsCoroutine;
import app.wallet.repository.WalletRepository;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.BuildersKt;

public final class SyncUseCase {
    public final WalletRepository repository;

    public SyncUseCase(WalletRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    /**
     * Status comes from the local source, not from the sync call.
     */
    public final LiveData observeSyncStatus() {
        return repository.localSource.observeSyncStatus();
    }

    public final Object sync(Continuation<? super Unit> $completion) {
        Object object = BuildersKt.withContext(Dispatchers.getIO(), new RefreshPaymentMethodsCoroutine(repository, null), $completion);
        // The suspension marker must go back up unchanged so the caller suspends; any other result
        // is replaced by Unit.
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return Unit.INSTANCE;
    }
}
