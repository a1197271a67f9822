/*
 * Zero-argument Kotlin function object that restarts the gift card pattern load when invoked. It
 * reads the design step fragment's view model, launches GiftCardPatternsLoader in that view
 * model's scope and returns Unit at once, without waiting for the load.
 */
package app.giftcard.coroutines;

import io.nordadex.stadroid.more.giftcard.presentation.order.GiftCardViewModel;
import io.nordadex.stadroid.more.giftcard.presentation.order.SelectCardDesignStepFragment;

import app.util.AndroidUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;

public final class CardDesignRetryAction extends Lambda implements Function0 {

    public final SelectCardDesignStepFragment fragment;

    public final Object invoke() {
        SelectCardDesignStepFragment fragment = this.fragment;
        GiftCardViewModel viewModel = fragment.getViewModel();

        // The coroutine is tied to the view model, not the fragment, so it runs until the view
        // model is cleared.
        BuildersKt.launch(AndroidUtils.viewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, cont) -> new GiftCardPatternsLoader(viewModel).invoke(cont));

        return Unit.INSTANCE;
    }

    public CardDesignRetryAction(SelectCardDesignStepFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
