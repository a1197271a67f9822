package auth

/** A host screen that can end the authentication flow as successful. */
interface AuthenticationResultListener {
    fun finishAsSuccess()
}
