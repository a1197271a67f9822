/*
 * Names the kinds of security event, each with the lowercase, hyphenated string form.
 */
package io.nordadex.stadroid.data

enum class SecurityLogType {
    LOGIN, AGENT_CHANGE, ENABLE_2FA, DISABLE_2FA, PASSWORD_CHANGE, PASSWORD_RESET;

    /**
     * Gives the wire string for the event type; the repository's last-login query uses the string
     * "login", the same as LOGIN's value.
     */
    val rawValue: String
        get() {
            return when (this) {
                LOGIN -> "login"
                AGENT_CHANGE -> "agent-change"
                ENABLE_2FA -> "enable-2fa"
                DISABLE_2FA -> "disable-2fa"
                PASSWORD_CHANGE -> "password-change"
                PASSWORD_RESET -> "password-reset"
            }
        }
}
