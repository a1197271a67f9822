/*
 * Provides the paged security logs for the screen's current filter pair. Each new pair from
 * filterState rebuilds a Pager around a fresh paging source, and the result is cached in
 * viewModelScope.
 */
package io.nordadex.stadroid.more.security.presentation.logs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import app.market.holder.MarketRepositoryHolder
import app.securitylogs.SecurityLogPagingSource
import io.nordadex.stadroid.util.UserSettings
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import androidx.paging.PagingConfig

@HiltViewModel
class SecurityLogsViewModel @Inject constructor(
    val getSecurityLogsUseCase: MarketRepositoryHolder,
    val userSettings: UserSettings
) : ViewModel() {

    /**
     * The pair is (type filter, date filter). filters and selectedLogType return this same flow.
     * Assigning a pair equal to the current one emits nothing and does not reload.
     */
    @JvmField val filterState = MutableStateFlow<Pair<String?, String?>>(Pair(null, null))
    val filters get() = filterState
    val selectedLogType get() = filterState

    var logs = filterState.flatMapLatest { (action, dateFilter) ->
        Pager(PagingConfig(pageSize = 20)) {
            SecurityLogPagingSource(getSecurityLogsUseCase, action, dateFilter)
        }.flow
    }.cachedIn(viewModelScope)

}
