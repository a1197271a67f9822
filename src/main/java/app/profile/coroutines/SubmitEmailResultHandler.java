/*
 * Three-argument function that feeds three optional texts into the email sheet. The first is an
 * email, the third is a token, and the second is ignored. A present token is sent to the view
 * model for verification, and a present email fills the email input. The two steps are
 * independent, so either, both or neither may happen.
 */
package app.profile.coroutines;

import android.widget.TextView;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.profile.presentation.SubmitEmailBottomSheetFragment;
import io.nordadex.stadroid.profile.presentation.SubmitEmailViewModel;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import app.util.AndroidUtils;
import kotlinx.coroutines.BuildersKt;

public final class SubmitEmailResultHandler extends Lambda implements Function3 {
    public final SubmitEmailBottomSheetFragment this$0;

    public SubmitEmailResultHandler(SubmitEmailBottomSheetFragment submitEmailBottomSheetFragment) {
        super(3);
        this.this$0 = submitEmailBottomSheetFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String email = (String) obj;
        String second = (String) obj2;
        String token = (String) obj3;
        // The token goes to the server; the sheet's observer gets only its answer (it takes anything but Success for an error).
        if (token != null) {
            SubmitEmailBottomSheetFragment fragment = this.this$0;
            int i = SubmitEmailBottomSheetFragment.DEFAULT_INDEX;
            SubmitEmailViewModel viewModel = fragment.getViewModel();
            // Throws NullPointerException if the sheet has no view model.
            Objects.requireNonNull(viewModel);
            viewModel.verifyWithGoogle(token);
        }
        if (email != null) {
            TextView editText = ((TextInputLayout) this.this$0.findViewCached(com.exbito.app.R.id.emailInput)).getEditText();
            // Without an EditText inside the layout, the email is silently dropped.
            if (editText != null) {
                editText.setText(email);
            }
        }
        return Unit.INSTANCE;
    }
}
