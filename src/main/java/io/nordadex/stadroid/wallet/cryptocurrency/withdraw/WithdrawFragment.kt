/*
 * Runs a four-step withdrawal flow. onCreateView creates the WithdrawViewModel scoped to this
 * fragment and binds it into the layout. onViewCreated fills the view model's balance and currency
 * from the "asset" argument, then connects a ViewPager2 of step pages to an ArrowStepperView. Step
 * pages that ask their parent fragment's ViewModelProvider get this same instance, so they share
 * state with it. Because viewModel is lateinit, onCreateView must run before onViewCreated. Every
 * observer is tied to viewLifecycleOwner, so each one stops when the view is destroyed, even if
 * the fragment itself lives on.
 */
package io.nordadex.stadroid.wallet.cryptocurrency.withdraw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import balancevisibility.BalanceVisibilityToggle
import com.google.android.material.textview.MaterialTextView
import common.BalanceCombiner
import common.BalanceType
import databinding.FragmentWithdrawBinding
import io.nordadex.stadroid.R
import io.nordadex.stadroid.data.CombinedLiveData
import io.nordadex.stadroid.data.Settings
import io.nordadex.stadroid.data.settings
import io.nordadex.stadroid.ui.widget.ArrowStepperView
import livedata.LiveDataMerger
import observers.ViewIndexObserver
import repository.CryptocurrencyCatalog
import stepper.StepChangeObserver
import withdrawal.AddressObserver
import withdrawal.AmountObserver
import withdrawal.BackPressedCallback
import withdrawal.BalanceVisibilityObserver
import withdrawal.CommissionObserver
import withdrawal.NetworkObserver
import withdrawal.PageChangeCallback
import withdrawal.StepsPagerAdapter
import withdrawal.SubmitObserver
import withdrawal.WithdrawIndexObserver
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel

class WithdrawFragment : Fragment() {

    lateinit var viewModel: WithdrawViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment rather than the activity, so child pages calling
        // ViewModelProvider(requireParentFragment()) receive this instance and it survives
        // configuration changes.
        viewModel = ViewModelProvider(this).get(WithdrawViewModel::class.java)

        val binding = FragmentWithdrawBinding.inflate(layoutInflater).apply {
            viewmodel = viewModel
            settings = Settings()
        }
        // Without a lifecycle owner, binding expressions that read LiveData would not refresh when
        // their values change.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().setTitle(R.string.withdraw_from_my_account)
        // If there is no "asset" argument, balanceOverview, combinedBalance and selectedCurrency
        // keep whatever values the view model starts with.
        arguments?.getString("asset")?.let {
            viewModel.balanceOverview =
                CryptocurrencyCatalog.WalletHolder.balanceOf(it)

            // Pairs the main fiat rates with this asset's balance, combined by BalanceCombiner
            // using the main fiat symbol from the shared settings.
            viewModel.combinedBalance = CombinedLiveData(
                CryptocurrencyCatalog.WalletHolder.mainFiatRates(),
                CryptocurrencyCatalog.WalletHolder.balanceOf(it),
                BalanceCombiner(settings.mainFiatSymbol, BalanceType.All)
            )

            viewModel.selectedCurrency =
                CryptocurrencyCatalog.WalletHolder.currencyOf(it)
        }

        viewModel.balanceVisibility.observe(viewLifecycleOwner, Observer(BalanceVisibilityObserver))
        BalanceVisibilityToggle.bind(
            this,
            view?.findViewById<MaterialTextView>(R.id.currency_value),
            view?.findViewById<MaterialTextView>(R.id.fiat_equal),
            view?.findViewById<ImageButton>(R.id.show_balance_value_toggle)
        )

        // The order of this list sets the order of both the stepper labels and the pager pages.
        // The same list goes to the adapter, the page callback and the step observer, so all of
        // them agree there are four steps.
        val steps = listOf(
            getString(R.string.withdraw_step_transfer_network),
            getString(R.string.withdraw_step_destination_info),
            getString(R.string.withdraw_step_amount),
            getString(R.string.withdraw_step_otp)
        )

        view.findViewById<ArrowStepperView>(R.id.stepper)
            .setItems(steps)
        view.findViewById<ViewPager2>(R.id.container).adapter =
            StepsPagerAdapter(steps, this)
        // The pager does not save or restore its own state, such as the current page, across
        // recreation.
        view.findViewById<ViewPager2>(R.id.container).isSaveEnabled = false
        // Swiping is turned off, so the page can change only through code, not by the user
        // dragging.
        view.findViewById<ViewPager2>(R.id.container).isUserInputEnabled = false

        view.findViewById<ViewPager2>(R.id.container).registerOnPageChangeCallback(
            PageChangeCallback(view, steps, this)
        )

        viewModel.currentStep.observe(
            viewLifecycleOwner,
            StepChangeObserver(view, steps, this)
        )

        viewModel.stepLoading.observe(
            viewLifecycleOwner,
            ViewIndexObserver(view, 11)
        )

        // One observer instance receives emissions from four sources: dataRefreshing, the merged
        // refresh flags, isAmountValid and isAmountEntered.
        val viewIndexObserver = ViewIndexObserver(view, 12)
        viewModel.dataRefreshing.observe(viewLifecycleOwner, viewIndexObserver)
        // Merges the balance and fiat refresh flags, so a change in either one reaches the shared
        // observer.
        LiveDataMerger.merge(
            viewModel.balanceRefreshing,
            viewModel.fiatRefreshing
        ).observe(viewLifecycleOwner, viewIndexObserver)

        viewModel.isAmountValid.observe(viewLifecycleOwner, viewIndexObserver)
        viewModel.isAmountEntered.observe(viewLifecycleOwner, viewIndexObserver)
        viewModel.networkValid.observe(viewLifecycleOwner, Observer(NetworkObserver(this)))
        viewModel.destinationValid.observe(viewLifecycleOwner, Observer(AddressObserver(this)))
        viewModel.amountValid.observe(viewLifecycleOwner, Observer(AmountObserver(this)))
        viewModel.commissionValid.observe(viewLifecycleOwner, Observer(CommissionObserver(this)))
        viewModel.submitEnabled.observe(viewLifecycleOwner, Observer(SubmitObserver(this)))

        viewModel.otpRequired.observe(viewLifecycleOwner, WithdrawIndexObserver(this, 2))
        viewModel.addressError.observe(viewLifecycleOwner, WithdrawIndexObserver(this, 0))
        viewModel.submitError.observe(viewLifecycleOwner, WithdrawIndexObserver(this, 1))

        // The dispatcher calls the most recently added enabled callback first, so while this view
        // exists, back presses reach this callback before any registered earlier. It is removed
        // when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            BackPressedCallback(view, this)
        )
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
