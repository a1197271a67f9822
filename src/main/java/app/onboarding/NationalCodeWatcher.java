/*
 * After each edit it updates the view model's isNationalCodeValid flag from the length alone. It
 * then checks the field's text with NationalCodeKt.isValidNationalCode and hides the keyboard when
 * that separate check passes. The two tests differ, so the flag can be true for ten characters
 * that the validator rejects.
 */
package app.onboarding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.exbito.app.R;

import io.nordadex.stadroid.kyc.presentation.basic.OnboardingFinnotech1Fragment;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;
import kyc.NationalCodeKt;
import app.widget.SnackbarHelper;

/**
 * Watch the [TextInputLayout] for National code.
 * @see OnboardingFinnotech1Fragment
 * */
public final class NationalCodeWatcher implements TextWatcher{
    public final OnboardingFinnotech1Fragment fragment;

    public NationalCodeWatcher(OnboardingFinnotech1Fragment fragment) {
        this.fragment = fragment;
    }
    public final void beforeTextChanged(CharSequence charSequence , int i , int i2 , int i3) {
    }

    public final void onTextChanged(CharSequence charSequence , int i , int i2 , int i3) {
    }

    public final void afterTextChanged(Editable editable) {
        // True only for exactly ten characters; the empty and null tests are already implied by
        // that length. Example: 9 characters give false and 10 give true.
        fragment.getViewModel().isNationalCodeValid.setValue(
                !(editable == null || editable.length() == 0) &&
                        editable != null &&
                        editable.length() == 10);

        EditText editText = (((TextInputLayout) fragment.getCachedView(R.id.national_code)).getEditText());
        // The text is read back from the national_code layout rather than from editable. With no
        // edit text, String.valueOf(null) yields the four-letter string null.
        String obj = String.valueOf(editText != null ? editText.getText() : null);
        // A valid national code hides the keyboard; the follow-up action does nothing.
        if(NationalCodeKt.isValidNationalCode(obj)){
            View view = fragment.requireView();
            Intrinsics.checkNotNullExpressionValue(view , "requireView()");
            SnackbarHelper.hideKeyboard(view , EmptyAction.instance);
        }
    }
}
