/*
 * Turns a tapped type label into a type filter and stores it as the first part of the view model's
 * filter pair, keeping the date part. Labels are compared with the fragment's string resources in
 * order, and the first match wins.
 */
package app.securitylogs

import com.exbito.app.R
import io.nordadex.stadroid.more.security.presentation.logs.SecurityLogsFragment
import security.SecurityAction

suspend fun SetOnClickTypeCoroutine(fragment: SecurityLogsFragment, type: String) {
    val typeFilter = when (type) {
        fragment.getString(R.string.log_event_login) -> SecurityAction.LOGIN.rawValue
        fragment.getString(R.string.log_event_change_agent) -> SecurityAction.AGENT_CHANGE.rawValue
        // The 2FA and password labels each cover two actions, so the filter becomes an IN(...)
        // list of both raw values. Any label that matches none of the cases clears the type filter
        // to null.
        fragment.getString(R.string.log_event_2fa) -> "IN(" + SecurityAction.ENABLE_2FA.rawValue + ',' + SecurityAction.DISABLE_2FA.rawValue + ')'
        fragment.getString(R.string.log_event_password) -> "IN(" + SecurityAction.PASSWORD_RESET.rawValue + ',' + SecurityAction.PASSWORD_CHANGE.rawValue + ')'
        else -> null
    }
    fragment.viewModel.filters.value = Pair(typeFilter, fragment.viewModel.filters.value.second)
    return
}
