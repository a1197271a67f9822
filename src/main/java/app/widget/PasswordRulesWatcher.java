/*
 * Re-checks the password on every edit against three rules and shows each result on the input's
 * rule rows. Each edit first clears the field's error. It then tests for a minimum length, a Latin
 * letter and a digit, giving each row's leading icon the success or fail color and a check or
 * close drawable. The combined result is stored in the input's rulesMet flag.
 */
package app.widget;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.exbito.app.R;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.ui.widget.PasswordInputEditText;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

import app.banking.ui.StringUtilsKt;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.res.ResourcesCompat;

public final class PasswordRulesWatcher implements TextWatcher {
    public final PasswordInputEditText passwordInput;

    public PasswordRulesWatcher(PasswordInputEditText passwordInputEditText) {
        this.passwordInput = passwordInputEditText;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        ((TextInputLayout) this.passwordInput.findCachedView(R.id.input_password)).setError(null);
        PasswordInputEditText passwordInput = this.passwordInput;
        String text = String.valueOf(editable);
        // Both colors are resolved from resources on every edit, without a theme.
        int successColor = ResourcesCompat.getColor(passwordInput.getResources(), R.color.text_success, null);
        int failColor = ResourcesCompat.getColor(passwordInput.getResources(), R.color.text_fail, null);
        // The password needs at least 8 characters: abc1234 has 7 and fails, while abc12345
        // passes.
        boolean hasMinLength = text.length() >= 8;
        int minLengthColor = hasMinLength ? successColor : failColor;
        PasswordInputEditText passwordInput2 = this.passwordInput;
        // The tint and the icon change together, so a row shows either a check in the success
        // color or a close in the fail color.
        int minCharRuleId = R.id.minimum_char_rule;
        ((MaterialTextView) passwordInput2.findCachedView(minCharRuleId)).setSupportCompoundDrawablesTintList(ColorStateList.valueOf(minLengthColor));
        ((MaterialTextView) this.passwordInput.findCachedView(minCharRuleId)).setCompoundDrawablesRelativeWithIntrinsicBounds(hasMinLength ? R.drawable.ic_round_check_24 : R.drawable.ic_round_close_24, 0, 0, 0);
        int length = text.length();
        boolean hasLetter = false;
        int i = 0;
        // The loop stops at the first character the shared helper accepts as a Latin letter; empty
        // text leaves the flag false.
        while (true) {
            if (i >= length) {
                break;
            } else if (StringUtilsKt.isLatinLetter(text.charAt(i))) {
                hasLetter = true;
                break;
            } else {
                i++;
            }
        }
        int letterColor = hasLetter ? successColor : failColor;
        PasswordInputEditText passwordInput3 = this.passwordInput;
        int oneCharRuleId = R.id.one_char_rule;
        ((MaterialTextView) passwordInput3.findCachedView(oneCharRuleId)).setSupportCompoundDrawablesTintList(ColorStateList.valueOf(letterColor));
        ((MaterialTextView) this.passwordInput.findCachedView(oneCharRuleId)).setCompoundDrawablesRelativeWithIntrinsicBounds(hasLetter ? R.drawable.ic_round_check_24 : R.drawable.ic_round_close_24, 0, 0, 0);
        int length2 = text.length();
        boolean hasDigit = false;
        int j = 0;
        // Character.isDigit accepts any Unicode decimal digit, not only ASCII, so Arabic-Indic
        // digits also satisfy this rule.
        while (true) {
            if (j >= length2) {
                break;
            } else if (Character.isDigit(text.charAt(j))) {
                hasDigit = true;
                break;
            } else {
                j++;
            }
        }
        int digitColor = hasDigit ? successColor : failColor;
        PasswordInputEditText passwordInput4 = this.passwordInput;
        int oneNumberRuleId = R.id.one_number_rule;
        ((MaterialTextView) passwordInput4.findCachedView(oneNumberRuleId)).setSupportCompoundDrawablesTintList(ColorStateList.valueOf(digitColor));
        ((MaterialTextView) this.passwordInput.findCachedView(oneNumberRuleId)).setCompoundDrawablesRelativeWithIntrinsicBounds(hasDigit ? R.drawable.ic_round_check_24 : R.drawable.ic_round_close_24, 0, 0, 0);
        // All three rules must hold. For 1234567 the length and letter checks fail while the digit
        // check passes, so the flag is false.
        this.passwordInput.rulesMet = hasMinLength && hasLetter && hasDigit;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) this.passwordInput.findCachedView(R.id.layout_password_rules);
        Intrinsics.checkNotNullExpressionValue(linearLayoutCompat, "layout_password_rules");
        // Here visibility follows only whether the text is empty, not focus.
        linearLayoutCompat.setVisibility(String.valueOf(editable).length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
