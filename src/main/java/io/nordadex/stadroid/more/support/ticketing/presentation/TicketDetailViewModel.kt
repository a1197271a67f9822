/*
 * Holds the state for one support-ticket screen: a paged stream of the ticket's messages keyed by
 * ticketIdFlow, LiveData fields for the title, drafts, loaded ticket, errors and send results, and
 * actions launched in viewModelScope. Assigning ticketIdFlow.value drives messagesFlow, and
 * sendMessage reads messageDraft and delivers its outcome to sendResult.
 */
package io.nordadex.stadroid.more.support.ticketing.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.Event
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import dagger.hilt.android.lifecycle.HiltViewModel

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.data.model.ResponseError
import io.nordadex.stadroid.more.model.Ticket
import io.nordadex.stadroid.more.model.TicketMessage
import io.nordadex.stadroid.util.UserSettings

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

import livedata.postLiveDataValue

import app.holder.LedgerHandle
import app.ticketing.getTicket
import app.holder.OrderHandle
import app.holder.SessionHandle
import app.holder.WalletHandle
import support.ticketing.datasource.PagedTicketMessageDataSource

@HiltViewModel
class TicketDetailViewModel @Inject constructor(
    val settings: UserSettings,
    val getTicketMessagesUseCase: OrderHandle,
    val ticketUseCase: LedgerHandle,
    val closeTicketUseCase: WalletHandle,
    private val appendMessageUseCase: SessionHandle
) : ViewModel() {

    /**
     * Starts at 0, so messagesFlow pages for id 0 until a real id is set; as a StateFlow it
     * ignores an assignment equal to the current value, so the existing pager stays in place.
     */
    var ticketIdFlow = MutableStateFlow(0L)

    // A new pager is started whenever the ticket id changes
    val messagesFlow = ticketIdFlow
        .flatMapLatest { ticketId ->
            Pager(PagingConfig(pageSize = 20)) {
                // Each data source is bound to the id that was current when its pager was built,
                // and it serves 20-item pages through getTicketMessagesUseCase.
                PagedTicketMessageDataSource(ticketId, getTicketMessagesUseCase)
            }.flow
        }
        .cachedIn(viewModelScope)

    val ticketTitle = MutableLiveData<String>()
    @JvmField
    val messageDraft = MutableLiveData<String>()
    @JvmField
    val draft = MutableLiveData<String>()
    var sendResult = MutableLiveData<Event<ApiResult<TicketMessage>>>()
    val ticket = MutableLiveData<ApiResult<Ticket>>()
    val ticketFlow = MutableLiveData<Event<ApiResult<Ticket>>>()
    val error = MutableLiveData<ResponseError>()

    fun sendMessage(text: String, id: Long) = viewModelScope.launch {
        // This captures sendResult before the suspending call, so the result goes to the LiveData
        // that was current at launch even if sendResult is reassigned in the meantime.
        val target = sendResult
        val messageDraft = messageDraft.value
        appendMessageUseCase(id, text, messageDraft).postLiveDataValue(target)
    }

    /** Loads the ticket itself (title, closed state, rate) into ticket. */
    fun fetch(ticketId: Long) = viewModelScope.launch { getTicket(ticketId) }
}
