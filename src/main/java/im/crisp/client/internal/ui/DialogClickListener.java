/*
 * Runs one of several dialog button actions, chosen by the integer mode fixed at construction,
 * against a target object that the chosen branch casts to the screen type it expects. A target
 * that does not match its mode fails with ClassCastException when the button is tapped. Modes 1
 * and 4 act first and then dismiss the dialog. Mode 3 dismisses first and then navigates. The
 * default branch only finishes the hosting activity.
 */
package im.crisp.client.internal.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.ui4.TrackedEvent;
import app.di3.AppUrls;
import app.ext.FragmentKt;
import app.util.AppHelpers;
import kotlin.Pair;
import views.ViewUtils;

import io.nordadex.stadroid.kyc.presentation.KycActivity;
import io.nordadex.stadroid.more.security.presentation.secondfactor.SecondFactorViewModel;
import io.nordadex.stadroid.more.security.presentation.secondfactor.SoftwareSecondFactorDisableFragment;
import io.nordadex.stadroid.profile.BaseSettingFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.FiatPayInfoFragment;

import java.text.SimpleDateFormat;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Selects the switch branch in onClick; set once in the constructor and never changed.
     */
    public final int mode;

    /**
     * Held as Object and cast per mode; the listener keeps a strong reference to it for as long as
     * the dialog holds the listener.
     */
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Modes: 1 KycActivity, 2 SoftwareSecondFactorDisableFragment, 3 BaseSettingFragment, 4 a
        // withdraw screen (fees page), any other value FiatPayInfoFragment.
        switch (mode) {
            case 1: {
                KycActivity parent = (KycActivity) target;
                parent.navigateToMain();

                // SimpleDateFormat without a Locale uses the device default locale and time zone;
                // the pattern gives month-day-year with 24-hour time down to seconds.
                final String timestamp = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(java.util.Calendar.getInstance().getTime());
                // The event is tracked after navigateToMain has been called, with the single
                // TimeStamp pair as its only property.
                AppHelpers.trackEvent(TrackedEvent.EnterCompleteVerificationDialogButton,
                        kotlin.collections.CollectionsKt.listOf(new Pair<>("TimeStamp", timestamp)));
                dialog.dismiss();
                return;
            }
            case 2: {
                SoftwareSecondFactorDisableFragment parent = (SoftwareSecondFactorDisableFragment) target;
                // The view model is fetched before the inputs are read so the disable request can
                // be sent with both values.
                final SecondFactorViewModel sharedViewModel = parent.getViewModel();

                View view = parent.getView();
                // Each lookup is guarded because getView returns null once the fragment's view is
                // destroyed; the same guards are repeated for the password field below.
                TextInputLayout codeInput = view != null
                        ? (io.nordadex.stadroid.ui.widget.TextInputLayout) view.findViewById(R.id.two_factor_code) : null;
                EditText codeEditText = codeInput != null ? codeInput.getEditText() : null;
                String code = String.valueOf(codeEditText != null ? codeEditText.getText() : null);

                View view1 = parent.getView();
                TextInputLayout passwordInput = view1 != null
                        ? (io.nordadex.stadroid.ui.widget.TextInputLayout) view1.findViewById(R.id.current_password) : null;
                EditText passwordEditText = passwordInput != null ? passwordInput.getEditText() : null;
                String password = String.valueOf(passwordEditText != null ? passwordEditText.getText() : null);

                // Launch the disable request in the view model's scope:
                sharedViewModel.disableSecondFactor(code, password);
                dialog.dismiss();

                // Unlike the guarded lookups above, requireView throws IllegalStateException if
                // the fragment has no view at this point.
                MaterialButton disableButton = (MaterialButton) parent.requireView().findViewById(R.id.disable);
                ViewUtils.animateTap(disableButton);
                return;
            }
            case 3: {
                BaseSettingFragment parent = (BaseSettingFragment) target;
                // Dismissed before navigateBack so the dialog does not stay on screen during the
                // navigation.
                dialog.dismiss();
                parent.navigateBack();
                return;
            }
            case 4: {
                Fragment parent = (Fragment) target;
                FragmentKt.openCustomTabFromFragment(parent, AppUrls.feesPath);
                dialog.dismiss();
                return;
            }
            default: {
                // Finishing the activity ends the whole screen; this branch does not call dismiss
                // itself.
                Fragment parent = (FiatPayInfoFragment) target;
                parent.requireActivity().finish();
                return;
            }
        }
    }

    /**
     * Argument order is target then mode, the reverse of the field order.
     */
    public DialogClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
