package app.securitylogs

import androidx.paging.PagingData

suspend fun InitLogListCoroutine(
    adapter: SecurityLogAdapter,
    value: PagingData<SecurityLogModel>
) {
    // Hands each emitted PagingData to the list adapter; the call suspends in submitData.
    adapter.submitData(value)
    return
}
