/*
 * Hands a stream of security log pages to the adapter; Paging's submitData suspends while that
 * stream is collected.
 */
package app.securitylogs

import io.nordadex.stadroid.more.model.SecurityLog
import androidx.paging.PagingData

suspend fun InitLogListCoroutine(
    adapter: SecurityLogAdapter,
    value: PagingData<SecurityLog>
) {
    adapter.submitData(value)
    return
}
