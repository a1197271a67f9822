package io.nordadex.stadroid.more.support.ticketing.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.l_2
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
import kotlinx.coroutines.withContext

import livedata.postLiveDataValue

import ticketing.TicketMessagesPagingSource

import usecase.AppendMessageUseCase
import usecase.CloseTicketUseCase
import usecase.GetTicketMessagesUseCase
import usecase.TicketUseCase

@HiltViewModel
class TicketDetailViewModel @Inject constructor(
    private val settings: UserSettings,
    val getTicketMessagesUseCase: GetTicketMessagesUseCase,
    private val ticketUseCase: TicketUseCase,
    private val closeTicketUseCase: CloseTicketUseCase,
    private val appendMessageUseCase: AppendMessageUseCase
) : ViewModel() {

    /**
     * Starts at 0 until a ticket id is set. A StateFlow drops a value equal to the current one, so
     * setting the same id again keeps the running pager.
     */
    var ticketIdFlow = MutableStateFlow(0L)

    // A new pager is started whenever the ticket id changes
    val messagesFlow = ticketIdFlow
        .flatMapLatest { ticketId ->
            Pager(PagingConfig(pageSize = 20)) {
                // Paging calls this factory for every new source, such as after a refresh, because
                // an invalidated source cannot be reused.
                TicketMessagesPagingSource(ticketId, this)
            }.flow
        }
        .cachedIn(viewModelScope)

    val ticketTitle = MutableLiveData<String>()
    val messageDraft = MutableLiveData<String>()
    var sendResult = MutableLiveData<l_2<ApiResult<TicketMessage>>>()
    val ticket = MutableLiveData<ApiResult<Ticket>>()
    val ticketFlow = MutableLiveData<l_2<ApiResult<Ticket>>>()
    val error = MutableLiveData<ResponseError>()

    fun sendMessage(ticketTitle: String, ticketId: Long) = viewModelScope.launch {
        // Captured at launch, so a later reassignment of sendResult does not redirect this result.
        val target = sendResult
        // Read once when sending starts, so edits made while the request runs are not sent. It is
        // null if no draft was ever set.
        val messageDraft = messageDraft.value
        val repository = appendMessageUseCase.repository
        withContext(repository.dispatcher) {
            repository.appendMessage(ticketId, ticketTitle, messageDraft)
        }.postLiveDataValue(target)
    }
}
