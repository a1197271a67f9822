/*
 * Shows a bottom sheet for filtering withdraw and deposit transactions. It shares the parent
 * fragment's view model, so filter choices made here reach the parent's list. On view creation it
 * binds the layout to that view model and tells it whether to offer the currency chooser. Once the
 * view is laid out, it sizes the sheet's peek height to the content. It then collects the view
 * model's event flows and hands each event to a helper that opens the cryptocurrency picker, opens
 * the date range picker, dismisses the dialog or updates the date-range text.
 */
package io.nordadex.stadroid.more.history.transactions.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.exbito.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentTransactionFilterBottomSheetBinding
import history.filter.CryptocurrencyPickerLauncher
import history.filter.DateRangePickerLauncher
import history.filter.DateRangeTextUpdater
import history.filter.DialogDismisser
import io.nordadex.stadroid.more.history.transactions.WithdrawDepositTransactionsViewModel
import kotlinx.coroutines.launch
import flows.collectLatestFragmentLifecycleFlow

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class TransactionFilterBottomSheetFragment : Hilt_TransactionFilterBottomSheetFragment() {

    /**
     * Scoped to the parent fragment, so this sheet and its parent hold the same instance; the
     * sheet must be shown as a child fragment, or requireParentFragment throws.
     */
    val viewModel: WithdrawDepositTransactionsViewModel by viewModels({ requireParentFragment() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it runs here in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AdjustBottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentTransactionFilterBottomSheetBinding.inflate(inflater).apply {
        this.account = viewModel
        // With the view lifecycle owner set, the binding can observe the view model's observable
        // values and stops when the view is destroyed.
        this.lifecycleOwner = viewLifecycleOwner
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument or a null bundle both default to true. The emit call suspends, so it
        // runs in a coroutine.
        lifecycleScope.launch {
            viewModel.showCurrencyChooser.emit(
                arguments?.getBoolean("show_choose_currency", true) ?: true
            )
        }

        // Once laid out, show the sheet collapsed with a peek height of the whole content.
        requireView().doOnLayout {
            // The cast relies on the BottomSheetDialogFragment base creating a BottomSheetDialog.
            with(dialog as BottomSheetDialog) {
                behavior.apply {
                    this.state = BottomSheetBehavior.STATE_COLLAPSED
                    this.peekHeight = it.height
                }
            }
        }

        // Each event builds a new helper around this fragment and makes one call on it.
        collectLatestFragmentLifecycleFlow(this, viewModel.pickCryptocurrencyEvents) { CryptocurrencyPickerLauncher(this).launch() }
        collectLatestFragmentLifecycleFlow(this, viewModel.pickDateRangeEvents) { DateRangePickerLauncher(this).launch() }
        collectLatestFragmentLifecycleFlow(this, viewModel.dismissEvents) { DialogDismisser(this).dismiss() }
        collectLatestFragmentLifecycleFlow(this, viewModel.dateRangeText) { DateRangeTextUpdater(this).update(it) }
    }
}
