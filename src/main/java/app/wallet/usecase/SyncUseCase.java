package app.wallet.usecase;

import androidx.activity.s_2;
import androidx.lifecycle.LiveData;

import app.wallet.repository.RefreshPaymentMethodsCoroutine;
import app.wallet.repository.WalletRepository;

import nv.Unit;

import py.Intrinsics;
import py.k0_2;

import rv.Continuation;

import sv.CoroutineSingletons;

public final class SyncUseCase {
    public final WalletRepository repository;

    public SyncUseCase(WalletRepository repository) {
        Intrinsics.h(repository, "repository");
        this.repository = repository;
    }

    /**
     * Status comes from the local source, not from the sync call.
     */
    public final LiveData observeSyncStatus() {
        return repository.localSource.observeSyncStatus();
    }

    public final Object sync(Continuation<? super Unit> $completion) {
        Object object = s_2.h0(k0_2.b, new RefreshPaymentMethodsCoroutine(repository, null), $completion);
        // The suspension marker must go back up unchanged so the caller suspends; any other result
        // is replaced by Unit.
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return Unit.INSTANCE;
    }
}
