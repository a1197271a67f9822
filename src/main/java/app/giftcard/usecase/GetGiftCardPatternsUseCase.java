package app.giftcard.usecase;

import androidx.activity.s_2;

import app.session.GetPatternsListCoroutine;
import app.session.SessionRepository;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.more.giftcard.data.model.GiftCardPattern;

import java.util.List;

import py.b0_2;

import rv.d_2;

/**
 * Gives callers the gift card pattern list through the session repository, so they never build the
 * request themselves.
 */
public final class GetGiftCardPatternsUseCase {
    public final SessionRepository repository;

    public GetGiftCardPatternsUseCase(SessionRepository repository) {
        b0_2.h(repository, "repository");
        this.repository = repository;
    }

    /**
     * The result arrives through the continuation as an ApiResult wrapping the list.
     */
    public final Object getGiftCardPatterns(d_2<? super ApiResult<? extends List<GiftCardPattern>>> continuation) {
        SessionRepository repository = this.repository;
        // Runs the pattern request on the repository's dispatcher
        return s_2.h0(repository.dispatcher, new GetPatternsListCoroutine(repository, null), continuation);
    }
}
