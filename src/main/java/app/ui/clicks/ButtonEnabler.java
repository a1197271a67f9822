/*
 * Keeps a submit button's enabled state in step with a Boolean LiveData value: each emitted value
 * enables or disables one button found under the held view, and kind picks which button.
 */
package app.ui.clicks;

import android.view.View;

import androidx.lifecycle.Observer;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.authentication.forgetpassword.ForgetPasswordFragment;
import io.nordadex.stadroid.kyc.presentation.EvidenceIrEmailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonEnabler implements Observer {

    /**
     * 0 targets button_send_email; every other value targets button_next.
     */
    public final int kind;

    public final View view;

    @Override
    public void onChanged(Object o) {
        switch (this.kind) {
            // Assumes button_send_email exists under the view; a null emission fails the
            // checkNotNullExpressionValue check and throws instead of changing the button.
            case 0: {
                View view = this.view;
                Boolean valid = (Boolean) o;
                int state = ForgetPasswordFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(view, "$view");
                MaterialButton buttonSendEmail = (MaterialButton) view.findViewById(R.id.button_send_email);
                Intrinsics.checkNotNullExpressionValue(valid, "it");
                buttonSendEmail.setEnabled(valid.booleanValue());
                return;
            }
            default: {
                View view = this.view;
                Boolean valid = (Boolean) o;
                int state = EvidenceIrEmailFragment.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(view, "$view");
                MaterialButton materialButton = (MaterialButton) view.findViewById(R.id.button_next);
                // button_next may be absent from this layout, so a missing button is skipped
                // rather than dereferenced.
                if (materialButton != null) {
                    Intrinsics.checkNotNullExpressionValue(valid, "it");
                    materialButton.setEnabled(valid.booleanValue());
                }
                return;
            }
        }
    }

    public ButtonEnabler(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }
}
