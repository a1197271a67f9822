/*
 * Navigation directions from the register screen to the email-or-phone verification screen,
 * carrying both values as string arguments. Equality and hashing depend only on the email and
 * phone, since actionId is the same fixed destination for every instance.
 */
package app.authentication.register;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.exbito.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterToVerifyEmailOrPhoneAction implements NavDirections {
    public final String email;
    /**
     * Always the register-to-verify action id, set by the two-argument constructor.
     */
    public final int actionId;
    public final String phone;

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegisterToVerifyEmailOrPhoneAction)) {
            return false;
        }
        RegisterToVerifyEmailOrPhoneAction registerToVerifyEmailOrPhoneAction = (RegisterToVerifyEmailOrPhoneAction) obj;
        if (!Intrinsics.areEqual(this.email, registerToVerifyEmailOrPhoneAction.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phone, registerToVerifyEmailOrPhoneAction.phone)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String email = this.email;
        int phoneHash = 0;
        int hashCode;
        if (email == null) {
            hashCode = 0;
        } else {
            hashCode = email.hashCode();
        }
        // Multiplying by 31 makes the order matter; with email null and phone "x" the result is 0
        // * 31 + "x".hashCode().
        int result = hashCode * 31;
        String phone = this.phone;
        if (phone != null) {
            phoneHash = phone.hashCode();
        }
        return result + phoneHash;
    }

    public RegisterToVerifyEmailOrPhoneAction(String email, String phone) {
        this.email = email;
        this.phone = phone;
        this.actionId = R.id.action_registerFragment_to_verifyEmailOrPhoneFragment;
    }

    public RegisterToVerifyEmailOrPhoneAction() {
        // Passes the literal text "null" for both values, not null references.
        this("null", "null");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Keys "email" and "phone" must match the argument names read by the destination; a null
        // value is stored as null under its key.
        bundle.putString("email", this.email);
        bundle.putString("phone", this.phone);
        return bundle;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ActionRegisterFragmentToVerifyEmailOrPhoneFragment(email=");
        builder.append(this.email);
        builder.append(", phone=");
        builder.append(this.phone);
        builder.append(')');
        return builder.toString();
    }
}
