/*
 * Completion callback for the Google submit path on SubmitEmailBottomSheetFragment. It finds the
 * submitWithGoogle button through the fragment's cached view lookup, resets it with
 * ViewUtils.resetButton, and then re-enables the form.
 */
package app.profile.coroutines;

import kotlin.jvm.internal.Lambda;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.profile.presentation.SubmitEmailBottomSheetFragment;

import kotlin.Unit;

import views.ViewUtils;

import kotlin.jvm.functions.Function0;

public final class SubmitWithGoogleDoneHandler extends Lambda implements Function0 {
    public final SubmitEmailBottomSheetFragment $fragment;

    public SubmitWithGoogleDoneHandler(SubmitEmailBottomSheetFragment submitEmailBottomSheetFragment) {
        super(0);
        this.$fragment = submitEmailBottomSheetFragment;
    }

    @Override
    public final Object invoke() {
        MaterialButton materialButton = (MaterialButton) views.CachedViewsKt.findCachedView(this.$fragment, R.id.submitWithGoogle);
        ViewUtils.resetButton(materialButton);
        this.$fragment.setFormEnabled(true);
        return Unit.INSTANCE;
    }
}
