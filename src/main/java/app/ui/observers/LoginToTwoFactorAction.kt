/*
 * Describes the navigation step from login to two-factor authentication, carrying the
 * PreLoginResponse in the arguments Bundle under "login_requirement".
 */
package app.ui.observers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.exbito.app.R
import io.nordadex.stadroid.profile.data.model.PreLoginResponse
import java.io.Serializable

class LoginToTwoFactorAction(val loginRequirement: PreLoginResponse): NavDirections {
    override val actionId: Int = R.id.action_loginFragment_to_twoFactorAuthenticationFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The Bundle is rebuilt on every read: Parcelable is tried first, then Serializable,
            // and any other type throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(PreLoginResponse::class.java)) {
                result.putParcelable("login_requirement", this.loginRequirement as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PreLoginResponse::class.java)) {
                result.putSerializable("login_requirement", this.loginRequirement as
                        Serializable)
            } else {
                throw UnsupportedOperationException(PreLoginResponse::class.java
                        .getCanonicalName() + " must implement Parcelable or Serializable or " +
                        "must be an Enum.")
            }
            return result
        }


    override fun toString(): String {
        return "ActionLoginFragmentToTwoFactorAuthenticationFragment(loginRequirement=" +
                "${this.loginRequirement})"
    }

    /**
     * Two actions are equal only when they have exactly the same class and equal loginRequirement
     * values, which keeps equals consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as LoginToTwoFactorAction

        if (loginRequirement != other.loginRequirement) return false

        return true
    }

    override fun hashCode(): Int {
        return loginRequirement.hashCode()
    }
}
