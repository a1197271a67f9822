package app.deposit.ui

import android.view.View
import app.observers2.ObserverDispatcher2
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.OnlineDepositFiatFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SetPaymentMethodObserverCoroutine(
    fragment: OnlineDepositFiatFragment,
    view: View
) {
    // The observe call below runs after withContext returns to the caller's dispatcher, which
    // matters because LiveData.observe must be called on the main thread.
    val paymentMethodLiveData = withContext(Dispatchers.IO) {
        fragment.viewModel.syncUseCase.repository.getPaymentMethod()
    }
    // Binding to viewLifecycleOwner removes the observer when the fragment's view is destroyed.
    paymentMethodLiveData.observe(
        fragment.viewLifecycleOwner,
        ObserverDispatcher2(fragment, view, 4)
    )
}
