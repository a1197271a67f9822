// Stand-in for play-services-auth's One Tap identity API (com.google.android.gms.auth.api.identity;
// Google's Maven only, not served). No Google account is reachable here: sign-in and saving a
// password fail with status 16 (CANCELED), as One Tap does when there is no credential to offer,
// unless a test sets `account`: then the chooser opens and answers with that account.
package com.google.android.gms.auth.api.identity

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object Identity {
    /** The account the chooser answers with; only a test sets it (null: no account, CANCELED). */
    @JvmStatic var account: SignInCredential? = null
    @JvmStatic fun getSignInClient(context: Context): SignInClient = SignInClient(context)
    @JvmStatic fun getCredentialSavingClient(activity: Activity): CredentialSavingClient = CredentialSavingClient()
}

private fun <T> canceled(): Task<T> = Tasks.forException(ApiException(Status(16)))

class SignInClient internal constructor(private val context: Context) {
    // Ignores the request options. Only whether Identity.account is set decides between CANCELED
    // and a chooser intent, unlike the real client.
    fun beginSignIn(request: BeginSignInRequest): Task<BeginSignInResult> = if (Identity.account == null) canceled()
        else Tasks.forResult(BeginSignInResult(PendingIntent.getActivity(context, 0, Intent("com.google.android.gms.auth.api.identity.BEGIN_SIGN_IN"), PendingIntent.FLAG_IMMUTABLE)))
    // Ignores data and returns Identity.account, failing with CANCELED when it is null. The real
    // client reads the credential from the result intent.
    fun getSignInCredentialFromIntent(data: Intent?): SignInCredential = Identity.account ?: throw ApiException(Status(16))
}

class CredentialSavingClient internal constructor() {
    /**
     * Fails with CANCELED even when a test sets Identity.account, so no save prompt ever opens
     * here.
     */
    fun savePassword(request: SavePasswordRequest): Task<SavePasswordResult> = canceled()
}

class BeginSignInResult(val pendingIntent: PendingIntent)
class SavePasswordResult(val pendingIntent: PendingIntent)
class SignInCredential(val id: String, val displayName: String?, val googleIdToken: String?)
class SignInPassword(val id: String, val password: String)
class SavePasswordRequest(val signInPassword: SignInPassword) {
    class Builder {
        private var password: SignInPassword? = null
        fun setSignInPassword(password: SignInPassword) = apply { this.password = password }
        fun build() = SavePasswordRequest(password!!)
    }
    companion object { @JvmStatic fun builder() = Builder() }
}

class BeginSignInRequest(val passwordRequestOptions: PasswordRequestOptions, val googleIdTokenRequestOptions: GoogleIdTokenRequestOptions, val isAutoSelectEnabled: Boolean) {
    class PasswordRequestOptions(val isSupported: Boolean) {
        class Builder {
            private var supported = false
            fun setSupported(supported: Boolean) = apply { this.supported = supported }
            fun build() = PasswordRequestOptions(supported)
        }
        companion object { @JvmStatic fun builder() = Builder() }
    }
    class GoogleIdTokenRequestOptions(val isSupported: Boolean, val serverClientId: String?, val filterByAuthorizedAccounts: Boolean) {
        class Builder {
            private var supported = false
            private var clientId: String? = null
            private var filter = true
            fun setSupported(supported: Boolean) = apply { this.supported = supported }
            fun setServerClientId(id: String) = apply { clientId = id }
            fun setFilterByAuthorizedAccounts(filter: Boolean) = apply { this.filter = filter }
            fun build() = GoogleIdTokenRequestOptions(supported, clientId, filter)
        }
        companion object { @JvmStatic fun builder() = Builder() }
    }
    class Builder {
        private var password = PasswordRequestOptions(false)
        private var idToken = GoogleIdTokenRequestOptions(false, null, true)
        private var autoSelect = false
        fun setPasswordRequestOptions(options: PasswordRequestOptions) = apply { password = options }
        fun setGoogleIdTokenRequestOptions(options: GoogleIdTokenRequestOptions) = apply { idToken = options }
        fun setAutoSelectEnabled(enabled: Boolean) = apply { autoSelect = enabled }
        fun build() = BeginSignInRequest(password, idToken, autoSelect)
    }
    companion object { @JvmStatic fun builder() = Builder() }
}
