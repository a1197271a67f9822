package app.wallet.usecase;

import app.wallet.repository.GetRemainBalanceCoroutine;
import app.wallet.repository.WalletRepository;
import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.wallet.data.model.CryptoFinancialModel;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;

public final class FinancialModelUseCase {
    public final WalletRepository repository;

    public FinancialModelUseCase(WalletRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    /**
     * Passes Dispatchers.b rather than the repository's dispatcher used by the currency calls; the model
     * arrives wrapped in ApiResult.
     */
    public final Object fetchFinancialModel(Continuation<? super ApiResult<CryptoFinancialModel>> $completion) {
        return BuildersKt.withContext(Dispatchers.getIO(), new GetRemainBalanceCoroutine(repository, null), $completion);
    }
}
