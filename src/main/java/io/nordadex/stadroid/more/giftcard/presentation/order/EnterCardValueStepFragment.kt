/*
 * Collects the gift card value for one step of the order flow, using a GiftCardViewModel shared
 * with the next step through the orderGiftCardGraph nav graph. The amount field (pinInput) is
 * formatted by an AmountFormatWatcher, and the watcher's currency follows the view model's
 * currency flow. The field's error text mirrors pinValidationError. When the view model reports
 * RANGE_VALUE_OUT_OF_RANGE, the field is reset to INITIAL_VALUE and the range message is set.
 * Tapping the card number field opens the swap screen for the current currency symbol, and the
 * action button moves on to the issue step.
 */
package io.nordadex.stadroid.more.giftcard.presentation.order

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.exbito.app.R
import app.databinding.FragmentEnterCardValueStepBinding
import deeplink.appendDestination
import io.nordadex.stadroid.swap.presentation.SwapFragment
import io.nordadex.stadroid.util.ShowAssetToggleManager
import javax.inject.Inject
import app.ui4.AmountFormatWatcher
import flows.collectLatestFragmentLifecycleFlow
import flows.collectLifecycleFlow

class EnterCardValueStepFragment : Hilt_EnterCardValueStepFragment() {
  lateinit var viewDataBinding: FragmentEnterCardValueStepBinding

  @Inject lateinit var showAssetToggleManager: ShowAssetToggleManager

  /**
   * Scoped to orderGiftCardGraph, so every destination in that graph gets the same instance, and
   * the entered value survives navigation between steps.
   */
  val viewModel: GiftCardViewModel by hiltNavGraphViewModels(R.id.orderGiftCardGraph)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    viewDataBinding = FragmentEnterCardValueStepBinding.inflate(layoutInflater).apply {
      viewModel = this@EnterCardValueStepFragment.viewModel
      lifecycleOwner = viewLifecycleOwner
    }
    lifecycle.addObserver(showAssetToggleManager)
    return viewDataBinding.root
  }

  override fun onResume() {
    super.onResume()
    requireView().requestLayout()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewDataBinding.cardNumberInput.setEndIconOnClickListener {
      findNavController().navigateUp()
    }

    viewDataBinding.cardNumberInput.editText?.setOnClickListener {
      // Reads the current value at click time, so "usdt" becomes openSwap("USDT").
      val asset = viewModel.currencySymbol.value
      openSwap(asset.uppercase())
    }

    val views = arrayOf<View>(viewDataBinding.balanceText, viewDataBinding.closeButton)
    showAssetToggleManager.bind(views)
    viewModel.balanceState = showAssetToggleManager  // the binding's show/hide click flips this one

    viewDataBinding.pinInput.editText?.setOnFocusChangeListener { _, hasFocus ->
      if (hasFocus) {
        // Gaining focus clears the shown error, so a stale message does not stay while the user
        // edits.
        viewModel.hideValidationError(viewModel.pinValidationError)
      }
    }

    viewDataBinding.pinInput.editText?.addTextChangedListener {
      viewDataBinding.pinInput.hint = null
    }
    viewModel.pinValidationError.observe(viewLifecycleOwner) { viewDataBinding.pinInput.error = it }  // the amount's message (none while null)

    viewDataBinding.actionButton.setOnClickListener {
      findNavController().navigate(R.id.action_orderGiftCard_to_issueGiftCard)
    }

    // Needs pinInput to contain an EditText, because the !! throws otherwise. The watcher starts
    // with the current currency, and the collector below pushes later changes.
    val watcher =
      AmountFormatWatcher(viewDataBinding.pinInput.editText!!, viewModel.currency.value)

    viewDataBinding.pinInput.editText?.addTextChangedListener(watcher)

    collectLifecycleFlow(viewModel.currency) {
      watcher.currency = it
    }

    collectLatestFragmentLifecycleFlow(viewModel.events) {
      if (it == GiftCardViewModel.UiEvent.RANGE_VALUE_OUT_OF_RANGE) {
        // The reset text "0" also passes through the watcher and the hint-clearing listener above.
        viewDataBinding.pinInput.editText?.setText(INITIAL_VALUE.toString())
        // Set after the reset so the message survives it. The observer on pinValidationError shows
        // it as pinInput's error.
        viewModel.pinValidationError.value =
          getString(R.string.operation_value_should_be_between_min_and_max)
      }
    }
  }

  // Opens the swap screen through a deep link carrying the symbol as a query parameter.
  fun openSwap(symbol: String) {
    val navController = findNavController()
    val destination = SwapFragment::class.java
    val bundle = bundleOf("symbol" to symbol)
    val uri = Uri.Builder().apply {
      scheme("android-app")
      // Each key returned by appendDestination is looked up in the bundle and added as a string
      // query parameter. A null result adds no parameters.
      appendDestination(destination, this, bundle)?.forEach { key ->
        appendQueryParameter(key, bundle.get(key).toString())
      }
    }.build()
    navController.navigate(uri, null)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object {
    /**
     * Written into the amount field when the entered value is out of range.
     */
    const val INITIAL_VALUE = 0
  }
}
