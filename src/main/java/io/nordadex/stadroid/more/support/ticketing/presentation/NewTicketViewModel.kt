/*
 * Keeps the new-ticket form's state in LiveData that NewTicketFragment both writes and observes,
 * and holds the injected handles the fragment calls. canSubmit is built by allTrue from three
 * flags; hasValue aliases the third, so writing either updates both. loadTickerDepartments is
 * launched once when the view model is created.
 */
package io.nordadex.stadroid.more.support.ticketing.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.holder.ProfileHandle
import app.holder.TradeHandle
import app.ticketing.loadTickerDepartments
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import extensions.allTrue
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.model.Ticket
import io.nordadex.stadroid.more.model.TicketDepartment
import io.nordadex.stadroid.util.UserSettings
import kotlinx.coroutines.launch

/**
 * Hilt injects the constructor, and the fragment calls createTicketUseCase directly when
 * submitting.
 */
@HiltViewModel
class NewTicketViewModel @Inject constructor(

    val userSettings: UserSettings,
    val getTicketDepartmentsUseCase: TradeHandle,
    val createTicketUseCase: ProfileHandle

) : ViewModel() {

    val departments = MutableLiveData<List<TicketDepartment>>()
    val title = MutableLiveData<String>()
    val content = MutableLiveData<String>()
    val attachmentSize = MutableLiveData<Long>()
    val departmentId = MutableLiveData<Long>()
    val attachmentPath = MutableLiveData<String>()
    val createTicketResult = MutableLiveData<ApiResult<Ticket>>()

    val isTitleValid = MutableLiveData<Boolean>()
    val isContentValid = MutableLiveData<Boolean>()
    val isSubmitting = MutableLiveData<Boolean>()
    /**
     * The fragment enables submitting only when this emits true.
     */
    val canSubmit = allTrue(isTitleValid, isContentValid, isSubmitting)

    init {
        @Suppress("EXPERIMENTAL_API_USAGE")
        viewModelScope.launch {
            loadTickerDepartments()
        }
    }
    @JvmField val hasValue = isSubmitting   // canSubmit's third flag: a department is picked (the new-ticket dispatcher sets it)
}
