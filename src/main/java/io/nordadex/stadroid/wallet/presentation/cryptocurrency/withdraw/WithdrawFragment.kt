/*
 * Runs the four-step withdrawal screen: a ViewPager2 that cannot be swiped, whose pages match the
 * labels of an arrow stepper, driven by WithdrawViewModel. onCreateView binds the layout to the
 * view model and user settings. onViewCreated starts the view model's setup, builds the balance
 * data for the symbol argument, and wires each one-shot event stream to a handler object. Quote
 * results switch the confirmation loading state, and the user result decides whether 2FA is
 * enabled. onResume fetches the user again and calls backPress with the login-again message when
 * no JWT token is stored.
 */
package io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import app.ui.Event
import app.ui.EventObserver
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.ui3.BalanceItemMapper
import com.exbito.app.R
import app.databinding.FragmentWithdrawBindingBase
import app.ext.backPress
import app.ui3.AvailabilityFilter
import io.nordadex.stadroid.data.CombinedLiveData
import io.nordadex.stadroid.ui.widget.ArrowStepperView
import io.nordadex.stadroid.util.ShowAssetToggleManager
import io.nordadex.stadroid.util.UserSettings
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.withdraw.listeners.getCurrency
import app.withdraw.listeners.GoToFirstPageAction
import app.withdraw.listeners.GoToFourthPageAction
import app.withdraw.listeners.GoToSecondPageAction
import app.withdraw.listeners.ShowErrorHandler
import app.withdraw.listeners.ShowNetworkErrorHandler
import app.withdraw.listeners.ShowWithdrawSuccessHandler
import io.nordadex.stadroid.data.ApiResult
import app.withdraw.listeners.WithdrawBackCallback
import app.withdraw.listeners.WithdrawPageListener
import app.withdraw.listeners.WithdrawPagerAdapter
import app.withdraw.listeners.WithdrawResultHandler

class WithdrawFragment : Hilt_WithdrawFragment() {

    /**
     * Scoped to this fragment, while shareViewModel lives as long as the R.id.wallet navigation
     * graph and is shared with the other destinations in it.
     */
    val withdrawViewModel: WithdrawViewModel by viewModels()

    @Inject
    lateinit var userSettings: UserSettings

    @Inject
    lateinit var showAssetToggleManager: ShowAssetToggleManager
    val shareViewModel: WithdrawShareViewModel by hiltNavGraphViewModels(R.id.wallet)
    @JvmField
    val refreshListener: Observer<Any?> = app.observer.ObserverDispatcher(this, 18)  // the shown page's state enables the next step

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Registered against the fragment lifecycle, not the view lifecycle. Its views are bound
        // later, in onViewCreated.
        lifecycle.addObserver(showAssetToggleManager)
        val binding = FragmentWithdrawBindingBase.inflate(layoutInflater)
        binding.viewModel = withdrawViewModel
        binding.userSettings = userSettings
        // Without a lifecycle owner, the binding's LiveData expressions would not update the
        // views.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        withdrawViewModel.getUser()
        // A missing token means there is no session, so the user is sent back with a login-again
        // message.
        if (withdrawViewModel.userSettings?.getJwtToken() == null) {
            backPress(R.string.login_again)
        }

        withdrawViewModel.userResult.observe(viewLifecycleOwner, Observer {
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.withdraw_from_my_account)
        // Runs in the view model's scope, so it is not cancelled when the view is destroyed, only
        // when the view model is cleared.
        withdrawViewModel.viewModelScope.launch {
            withdrawViewModel.initialSetup()
        }

        withdrawViewModel.getUser()
        // The balance setup runs only when the fragment was opened with a symbol argument. Without
        // one, nothing here assigns balance or balanceItem.
        arguments?.getString("symbol")?.let { symbol ->
            // Balance of the chosen currency, combined with the rates into the shown balance item
            val viewModel = withdrawViewModel
            viewModel.balance = viewModel.balanceRepository.observeBalanceOverview(symbol)
            val balance = viewModel.balanceRepository.observeBalanceOverview(symbol)
            val currency = viewModel.currencyRepository.getCurrency(symbol)
            val fiatCurrency = viewModel.currencyRepository.getCurrency(viewModel.userSettings?.getCryptocurrencyMainFiat())
            val rates = viewModel.marketRepository.getPriceListFlow()
                .asLiveData(viewModel.viewModelScope.coroutineContext)
            // Recomputed whenever rates or the balance change, counting available and frozen funds.
            viewModel.balanceItem =
                CombinedLiveData(rates, balance, BalanceItemMapper(currency, fiatCurrency, AvailabilityFilter.All))

            withdrawViewModel.viewModelScope.launch {
                withdrawViewModel.getCurrency(symbol)
            }
        }
        // findViewById returns null for any id the view lacks, and those nulls are passed straight
        // to bindViews.
        showAssetToggleManager.bindViews(
            this.view?.findViewById<AppCompatTextView>(R.id.currency_value),
            this.view?.findViewById<AppCompatTextView>(R.id.fiat_equal),
            this.view?.findViewById<AppCompatImageView>(R.id.show_balance_value_toggle)
        )

        // The order of this list fixes the page indexes: 0 network, 1 destination, 2 amount, 3
        // OTP. The same list feeds the stepper labels, the pager adapter and the page listener,
        // which keeps all three aligned.
        val steps = listOf(
            getString(R.string.withdraw_step_transfer_network),
            getString(R.string.withdraw_step_destination_info),
            getString(R.string.withdraw_step_amount),
            getString(R.string.withdraw_step_otp)
        )

        view.findViewById<ArrowStepperView>(R.id.stepper).items = steps
        view.findViewById<ViewPager2>(R.id.container).adapter = WithdrawPagerAdapter(this, steps)
        view.findViewById<ViewPager2>(R.id.container).isSaveEnabled = true
        // With swiping off, pages change only through code, such as the handlers and listener
        // wired below.
        view.findViewById<ViewPager2>(R.id.container).isUserInputEnabled = false


        view.findViewById<ViewPager2>(R.id.container).registerOnPageChangeCallback(WithdrawPageListener(view, steps, this))

        withdrawViewModel.showError.observe(viewLifecycleOwner, EventObserver(app.withdraw.listeners.NextStepClickHandler(view, this)))

        withdrawViewModel.showSuccess.observe(viewLifecycleOwner, EventObserver(app.withdraw.listeners.PreviousPageAction(view)))

        withdrawViewModel.showNetworkError.observe(viewLifecycleOwner, EventObserver(ShowNetworkErrorHandler(this)))

        withdrawViewModel.showAmountError.observe(viewLifecycleOwner, EventObserver(GoToSecondPageAction(this)))


        withdrawViewModel.onAddressSet.observe(viewLifecycleOwner, EventObserver(GoToFourthPageAction(this)))

        withdrawViewModel.showWithdrawSuccess.observe(viewLifecycleOwner, EventObserver(ShowWithdrawSuccessHandler(this)))

        withdrawViewModel.withdrawResult.observe(viewLifecycleOwner, EventObserver(WithdrawResultHandler(this)))

        // Reads the content with peekContent instead of going through an EventObserver, so every
        // emission updates the loading flag, including one delivered again to a new view. Loading
        // sets the flag true, while success and both exception kinds clear it. Any other result
        // leaves it unchanged.
        withdrawViewModel.quoteResult.observe(viewLifecycleOwner, Observer {
            when (it.peekContent()) {
                is ApiResult.Loading -> {
                    withdrawViewModel.confirmationState.setLoadingState(true)
                }

                is ApiResult.Success -> {
                    withdrawViewModel.confirmationState.setLoadingState(false)
                }

                is ApiResult.HttpException, is ApiResult.NetworkException -> {
                    withdrawViewModel.confirmationState.setLoadingState(false)
                }

                else -> {}
            }
        })

        // Tied to viewLifecycleOwner, so the callback is removed with the view. While the view
        // exists, back presses reach WithdrawBackCallback.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            WithdrawBackCallback(view, this)
        )

        // The isResumed check stops a disabled state from raising showError while the screen is
        // not in front. postValue delivers the event on the main thread afterwards.
        withdrawViewModel.isWithdrawEnabled.observe(viewLifecycleOwner, Observer { isEnabled ->
            if (!isEnabled && isResumed) {
                withdrawViewModel.showError.postValue(Event(Unit))
            }
        })


        // Results other than Success leave the 2FA flag as it was. For example, a loading or
        // failed user fetch does not turn 2FA off.
        withdrawViewModel.userResult.observe(viewLifecycleOwner, Observer {
            when (it) {
                is ApiResult.Success -> {
                    val user = it.response

                    // Only a verified email turns 2FA on.
                    if (user.isEmailVerified
                    ) {
                        withdrawViewModel.confirmationState.set2FaEnabled(true)
                    } else {
                        withdrawViewModel.confirmationState.set2FaEnabled(false)
                    }
                }

                else -> {}
            }
        })
    }

    companion object {
        // Read by the dispatchers that serve this screen
        const val initialStep = 0
    }
}
