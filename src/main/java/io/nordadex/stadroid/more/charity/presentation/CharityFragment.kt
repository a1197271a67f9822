/*
 * Runs the donation screen. It fetches charities once per fragment instance and binds the
 * activity-scoped CharityViewModel to a data-binding layout, then wires flows, observers and click
 * handlers in onViewCreated. Typed amounts pass through one AmountFormatWatcher whose currency
 * follows currencyState, while amountFlow and the first non-null currency fill the binding's
 * amount and symbol. Donation results arrive on eventChannel: a success opens the transaction
 * detail and an HTTP error shows a snackbar. The binding is valid only between onCreateView and
 * onDestroyView, and showLoadError replaces both sections with error states whose retry calls
 * getCharities again.
 */
package io.nordadex.stadroid.more.charity.presentation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.charity.CharityMenuProvider
import app.databinding.CharityBinding
import app.ui.errorstate.ActionButtonState
import app.ui.errorstate.ErrorStateViewBinder
import app.ui.errorstate.ErrorStateViewModel
import coil.ImageLoader
import app.ui4.AmountFormatWatcher
import flows.collectLatestFragmentLifecycleFlow
import flows.collectLifecycleFlow

import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

import dagger.hilt.android.AndroidEntryPoint

import io.nordadex.stadroid.component.stateview.StateViewComponent
import io.nordadex.stadroid.component.stateview.StateViewComponent.Companion.setState

import javax.inject.Inject

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterNotNull
import app.ext.openCustomTabFromFragment
import app.ui3.formatAmount
import io.nordadex.stadroid.data.ApiResult
import views.hideKeyboard
import kotlinx.coroutines.launch
import app.charity.TransactionDetailDirections
import app.widget.SnackbarHelper
import errors.getErrorStringId
import io.nordadex.stadroid.more.charity.data.model.DonationResponse

@AndroidEntryPoint
class CharityFragment : Hilt_CharityFragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView, so binding throws if it is read while no
     * view exists.
     */
    private var _binding: CharityBinding? = null
    private val binding get() = _binding!!
    /**
     * Returns the same non-null binding, so it has the same lifetime rule as binding.
     */
    val viewDataBinding get() = binding
    /**
     * Scoped to the activity, so CharityHistoryFragment gets this same instance and reads
     * donationsWithTotal from it.
     */
    val viewModel: CharityViewModel by activityViewModels()

    @Inject
    lateinit var stateHelper: ImageLoader

    /**
     * Runs once per fragment instance, so returning here from another destination rebuilds the
     * view but doesn't fetch charities again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.getCharities()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CharityBinding.inflate(inflater)
        binding.setViewModel(viewModel)
        // With the view's lifecycle as owner, LiveData in layout expressions stops updating once
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.charity_title))

        // Each emission of charities re-evaluates every binding expression, so layout expressions
        // that read the view model see the new result.
        viewModel.charities.observe(viewLifecycleOwner) {
            binding.invalidateAll()
        }
        // Both sections start hidden, and nothing else in this method makes them visible again.
        requireView().findViewById<LinearLayout>(R.id.select_charity).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.charity_details).visibility = View.GONE
        // Lays out the charity list in four columns.
        requireView().findViewById<RecyclerView>(R.id.charity_list).layoutManager =
            GridLayoutManager(requireContext(), 4)
        // This is a second observer on charities, in addition to the invalidateAll one above.
        viewModel.charities.observe(viewLifecycleOwner, app.observer.ResultObserver(this, 12))
        collectLatestFragmentLifecycleFlow(viewModel.amountHint) {
            // The hint changes only when the minimum is known; an empty one keeps the previous hint.
            it?.takeIf { it.isNotEmpty() }?.let { requireView().findViewById<AppCompatEditText>(R.id.input_donate_amount).hint =
                it
            }
        }
        // One watcher instance serves both the text listener and the currency collector below, so
        // a currency change reaches the object that formats the typing.
        val amountFormatWatcher =
            AmountFormatWatcher(
                requireView().findViewById(R.id.input_donate_amount),
                null
            )
        requireView().findViewById<AppCompatEditText>(R.id.input_donate_amount)
            .addTextChangedListener(amountFormatWatcher)
        collectLatestFragmentLifecycleFlow(viewModel.currencyState) {
            // The watcher formats with the selected currency's precision.
            amountFormatWatcher.currency = it
        }

        // Only the first non-null currency sets the symbol, so later currency changes don't update
        // it here. For example, a symbol "btc" is shown as "BTC". The coroutine waits until a
        // currency exists and is cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.currencyState.filterNotNull().first().symbol.let {
                binding.symbol = it.uppercase()
            }
        }
        // A null amount clears the shown value. Otherwise it is formatted with the currency's
        // precision.
        collectLatestFragmentLifecycleFlow(viewModel.amountFlow) {
            // The currency is read at the moment the amount is emitted. If only the currency
            // changes, the shown amount keeps the old precision until the next amount arrives.
            binding.amount = it?.formatAmount(viewModel.currencyState.value)
        }
        collectLifecycleFlow(viewModel.eventChannel) {
            // A success is cast to DonationResponse, and that cast throws for any other response
            // type. Navigation passes the response's id, its currency symbol, true and the
            // response itself. Result kinds other than Success and HttpException are ignored.
            if (it is ApiResult.Success<*>) (it.response as DonationResponse).let { d -> findNavController().navigate(TransactionDetailDirections(d.id, d.currencySymbol, true, d)) }
            else if (it is ApiResult.HttpException) SnackbarHelper.show(requireView(), getString(it.exception.getErrorStringId()))
        }
        viewModel.isLoggedIn.observe(viewLifecycleOwner, app.observer.CallbackObserver(this, 10))
        requireView().findViewById<ConstraintLayout>(R.id.donate_currency).setOnClickListener(app.liveness.DispatchingClickListener(this, 19))
        requireView().findViewById<AppCompatEditText>(R.id.input_donate_amount).onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                if (!hasFocus) view.hideKeyboard() else keyboard.show(view)
            }
        requireView().findViewById<MaterialButton>(R.id.donate).setOnClickListener(app.ui.click.ClickDispatcher2(this, 21))
        requireView().findViewById<MaterialButton>(R.id.donate_equivalent).setOnClickListener {
            findNavController().navigate(R.id.action_charityFragment_to_charityHistoryFragment)
        }
        requireView().findViewById<MaterialTextView>(R.id.more_about_charity)
            .setOnClickListener {
                openCustomTabFromFragment(getString(R.string.charity_url))
            }
        // The menu is tied to the view's lifecycle and shown only while that view is resumed, so
        // returning to this screen doesn't add it a second time.
        requireActivity().addMenuProvider(
            CharityMenuProvider(this),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        // Evaluated once at view creation; later load changes don't toggle the button here.
        requireView().findViewById<MaterialButton>(R.id.donate).isEnabled = viewModel.charities.value !is ApiResult.Loading
        // Fills the "more about" format string with the charity title.
        requireView().findViewById<MaterialTextView>(R.id.more_about_charity).text =
            getString(R.string.more_about_)
                .format(getString(R.string.charity_title))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Hides both content sections, then gives each state view its own error binder with the same
     * message. Each binder has a retry button that runs getCharities again.
     */
    fun showLoadError(message: String) {
        val rootView = requireView()
        rootView.findViewById<LinearLayout>(R.id.select_charity).visibility = View.GONE
        rootView.findViewById<LinearLayout>(R.id.charity_details).visibility = View.GONE

        rootView.findViewById<StateViewComponent>(R.id.selectCharityStateView).hide()
        rootView.findViewById<StateViewComponent>(R.id.charityDetailStateView).hide()
        rootView.findViewById<StateViewComponent>(R.id.selectCharityStateView).setState(
            ErrorStateViewBinder(
                ErrorStateViewModel(
                    message = message,
                    actionButton = ActionButtonState(
                        text = getString(R.string.try_again)
                    ),
                    onActionClick = {
                        viewModel.getCharities()
                    }
                )
            )
        )
        rootView.findViewById<StateViewComponent>(R.id.charityDetailStateView).setState(
            ErrorStateViewBinder(
                ErrorStateViewModel(
                    message = message,
                    actionButton = ActionButtonState(
                        text = getString(R.string.try_again)
                    ),
                    onActionClick = {
                        viewModel.getCharities()
                    }
                )
            )
        )
    }

    /** The synthetic view lookup that Java callers use by this name. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
