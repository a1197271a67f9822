/*
 * Requires implementers to expose an API session manager and a coroutine dispatcher.
 */
package app.telrenex.repository

import app.auth.ApiSessionManager
import kotlinx.coroutines.CoroutineDispatcher

interface PnlDataSource {
    val apiSessionManager: ApiSessionManager
    val dispatcher: CoroutineDispatcher
}
