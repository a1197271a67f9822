package app.main.coroutines

import io.nordadex.stadroid.main.presentation.MainViewModel

class NotificationCountContinuation(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        // postValue lets the callback deliver maintenanceCode from any thread.
        viewModel.getNotificationCountUseCase.fetchNotificationCount {
            viewModel.maintenanceCode.postValue(it)
        }
    }
}
