package app.giftcard.usecase;

import app.session.GetPatternsListCoroutine;
import app.session.SessionRepository;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.more.giftcard.data.model.GiftCardPattern;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;

/**
 * Gives callers the gift card pattern list through the session repository, so they never build the
 * request themselves.
 */
public final class GetGiftCardPatternsUseCase {
    public final SessionRepository repository;

    public GetGiftCardPatternsUseCase(SessionRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    /**
     * The result arrives through the continuation as an ApiResult wrapping the list.
     */
    public final Object getGiftCardPatterns(Continuation<? super ApiResult<? extends List<GiftCardPattern>>> continuation) {
        SessionRepository repository = this.repository;
        // Runs the pattern request on the repository's dispatcher
        return BuildersKt.withContext(repository.dispatcher, new GetPatternsListCoroutine(repository, null), continuation);
    }
}
