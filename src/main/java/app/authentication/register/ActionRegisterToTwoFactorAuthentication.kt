/*
 * Navigation action from the register screen to the two-factor authentication screen, carrying the
 * pre-login response as its only argument. Each read of arguments builds a new Bundle holding it
 * under the key login_requirement.
 */
package app.authentication.register

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.exbito.app.R
import io.nordadex.stadroid.profile.data.model.PreLoginResponse
import java.io.Serializable

data class ActionRegisterToTwoFactorAuthentication(val loginRequirement: PreLoginResponse) :
    NavDirections {
    override val actionId: Int
        get() = R.id.action_registerFragment_to_twoFactorAuthenticationFragment

    override val arguments: Bundle
        get() {
            return Bundle().apply {
                // The check tests the declared class, not the instance, so Parcelable wins when
                // both interfaces apply.
                if (Parcelable::class.java.isAssignableFrom(PreLoginResponse::class.java)) {
                    putParcelable("login_requirement", loginRequirement as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PreLoginResponse::class.java)) {
                    putSerializable("login_requirement", loginRequirement as Serializable)
                } else {
                    // Reached only when the class implements neither interface, so reading
                    // arguments throws.
                    throw UnsupportedOperationException(
                        PreLoginResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
        }

    override fun toString(): String =
        "ActionRegisterFragmentToTwoFactorAuthenticationFragment(loginRequirement=$loginRequirement)"
}
