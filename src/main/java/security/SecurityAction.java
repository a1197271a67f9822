/*
 * Lists account actions that call for a security check and maps each one to the lowercase,
 * hyphenated string returned by getRawValue.
 */
package security;

import kotlin.NoWhenBranchMatchedException;

public enum SecurityAction {
    LOGIN,
    AGENT_CHANGE,
    ENABLE_2FA,
    DISABLE_2FA,
    PASSWORD_CHANGE,
    PASSWORD_RESET;

    public final String getRawValue() {
        switch (this) {
            case LOGIN:
                return "login";
            case AGENT_CHANGE:
                return "agent-change";
            case ENABLE_2FA:
                return "enable-2fa";
            case DISABLE_2FA:
                return "disable-2fa";
            case PASSWORD_CHANGE:
                return "password-change";
            case PASSWORD_RESET:
                return "password-reset";
            default:
                // Never reached for the listed constants; it only gives the switch a return or
                // throw on every path.
                throw new NoWhenBranchMatchedException();
        }
    }
}
