package app.wallet.usecase;

import app.wallet.repository.QuoteWithdrawCoroutine;
import app.wallet.repository.WalletRepository;
import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.wallet.data.model.WithdrawQuote;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;

/**
 * Keeps the given repository in a final field.
 */
public final class WithdrawUseCase {
    public final WalletRepository repository;

    public WithdrawUseCase(WalletRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    /**
     * All quote inputs reach QuoteWithdrawCoroutine unchanged, amount as a string; the result is
     * the ApiResult or a suspension marker.
     */
    public final Object requestWithdrawQuote(String tokenName, String amount, String address, String network, boolean subtractFee, String autoConfirmationToken, Continuation<? super ApiResult<WithdrawQuote>> $completion) {
        return BuildersKt.withContext(repository.dispatcher, new QuoteWithdrawCoroutine(repository, tokenName, amount, address, network, subtractFee, autoConfirmationToken, null), $completion);
    }
}
