/*
 * Watches the serial number field after each edit. It enables the submitSerialNumber button only
 * when the text is exactly 10 characters long. Lengths 0 to 9, 11 or more, or a null Editable
 * disable the button and leave the keyboard alone.
 */
package kyc2;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.kyc.presentation.advance.alpha.NationalCardSerialNumberFragment;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

public final class SerialNumberTextWatcher implements TextWatcher {
    public final NationalCardSerialNumberFragment fragment;

    public SerialNumberTextWatcher(NationalCardSerialNumberFragment nationalCardSerialNumberFragment) {
        this.fragment = nationalCardSerialNumberFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // isComplete repeats the length test used for setEnabled, so button state and keyboard
        // hiding always agree. For example, 9 characters disables the button; typing the tenth
        // enables it and hides the keyboard, and an eleventh disables it again.
        boolean isComplete = false;
        ((MaterialButton) this.fragment.getCachedView(R.id.submitSerialNumber)).setEnabled(editable != null && editable.length() == 10);
        if (editable != null && editable.length() == 10) {
            isComplete = true;
        }
        // At 10 characters the keyboard is hidden from the serialNumber field, with the fragment's context;
        // requireContext() throws if the fragment is detached.
        if (isComplete) {
            NationalCardSerialNumberFragment nationalCardSerialNumberFragment = this.fragment;
            Context requireContext = nationalCardSerialNumberFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            app.util.AppHelpers.hideSoftKeyboard(requireContext, (TextInputLayout) nationalCardSerialNumberFragment.getCachedView(R.id.serialNumber));
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
