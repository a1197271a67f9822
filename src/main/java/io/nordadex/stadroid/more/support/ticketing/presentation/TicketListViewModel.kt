/*
 * Exposes a lazily built pager of 20-item ticket pages from PagedTicketListDataSource, cached in
 * viewModelScope so that collectors such as TicketListFragment share the loaded pages for as long
 * as the view model lives.
 */
package io.nordadex.stadroid.more.support.ticketing.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import dagger.hilt.android.lifecycle.HiltViewModel

import io.nordadex.stadroid.util.UserSettings

import javax.inject.Inject

import app.holder.MarketHandle
import support.ticketing.datasource.PagedTicketListDataSource

@HiltViewModel
class TicketListViewModel @Inject constructor(
    val settings: UserSettings,
    val getTicketsUseCase: MarketHandle
) : ViewModel() {

    val ticketsFlow by lazy {
        Pager(PagingConfig(pageSize = 20)) {
            PagedTicketListDataSource(getTicketsUseCase)
        }.flow
            .cachedIn(viewModelScope)
    }
}
