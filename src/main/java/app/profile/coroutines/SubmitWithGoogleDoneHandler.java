package app.profile.coroutines;

import aw.k_2;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.profile.presentation.SubmitEmailBottomSheetFragment;

import nv.m_2;

import views.ViewUtils;

import zv.a_2;

/**
 * Success path of the submit-with-Google flow. It does the same button and submitting-flag reset
 * as the error handler, but shows no message.
 */
public final class SubmitWithGoogleDoneHandler extends k_2 implements a_2 {
    public final SubmitEmailBottomSheetFragment $fragment;

    public SubmitWithGoogleDoneHandler(SubmitEmailBottomSheetFragment submitEmailBottomSheetFragment) {
        super(0);
        this.$fragment = submitEmailBottomSheetFragment;
    }

    @Override
    public final Object invoke() {
        MaterialButton materialButton = (MaterialButton) this.$fragment.findView(R.id.submitWithGoogle);
        ViewUtils.resetButton(materialButton);
        this.$fragment.setSubmitting(true);
        return m_2.a;
    }
}
