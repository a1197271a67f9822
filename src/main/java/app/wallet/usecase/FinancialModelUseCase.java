package app.wallet.usecase;

import androidx.activity.s_2;

import app.wallet.repository.GetRemainBalanceCoroutine;
import app.wallet.repository.WalletRepository;
import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.wallet.data.model.CryptoFinancialModel;

import py.Intrinsics;
import py.k0_2;

import rv.Continuation;

public final class FinancialModelUseCase {
    public final WalletRepository repository;

    public FinancialModelUseCase(WalletRepository repository) {
        Intrinsics.h(repository, "repository");
        this.repository = repository;
    }

    /**
     * Passes k0_2.b rather than the repository's dispatcher used by the currency calls; the model
     * arrives wrapped in ApiResult.
     */
    public final Object fetchFinancialModel(Continuation<? super ApiResult<CryptoFinancialModel>> $completion) {
        return s_2.h0(k0_2.b, new GetRemainBalanceCoroutine(repository, null), $completion);
    }
}
