/*
 * Shows the fiat (IRR) deposit screen: the hidden-able wallet balance, a copyable deposit IBAN,
 * deposit warnings and rules, and a paged list of deposit ids. All data comes from the
 * nav-graph-scoped FiatSharedViewModel and its user settings. On view creation, runWhenReady
 * fetches bank accounts, and only a successful result fills verifiedBankAccounts and builds the
 * deposit id list. The IBAN dialog needs both: it reuses an id already in the loaded page
 * snapshot, otherwise asks the view model to create one. It then follows depositIdsResult until
 * that request ends.
 */
package io.nordadex.stadroid.wallet.presentation.fiat.deposit

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import wallet.fiat.coroutines.BankSpinnerAdapter
import views.ViewUtils.resetButton
import views.showLoading
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import app.deposit.ui.BankIbanLookup
import app.deposit.ui.DepositIdsAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.util.AppHelpers.finnotechErrorResId
import app.ui.errorstate.ActionButtonState
import app.ui.errorstate.ErrorStateViewBinder
import app.ui.errorstate.ErrorStateViewModel
import dimens.dpToPx
import app.ext.handlePagedListShowLoading
import flows.collectLatestFragmentLifecycleFlow
import io.nordadex.stadroid.component.stateview.StateViewComponent
import io.nordadex.stadroid.component.stateview.StateViewComponent.Companion.setState
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.banking.data.model.BankAccount
import io.nordadex.stadroid.profile.banking.data.model.PayId
import io.nordadex.stadroid.ui.BankIIN
import io.nordadex.stadroid.ui.findIconByIban
import io.nordadex.stadroid.ui.widget.TextInputLayout
import io.nordadex.stadroid.util.ShowAssetToggleManager
import io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import snackbar.showErrorSnackbar
import app.widget.SnackbarHelper.showSnackbar
import app.ui3.FooterAdapter
import app.ui3.loadCurrencyIcon
import footer.attachFooter
import app.ui3.styleDialogButtons
import bankdeposit.DepositIdCallback

/**
 * Hilt injects the fields below through the generated Hilt_BankingDepositFiatFragment base class,
 * so they are usable from onAttach onward.
 */
@AndroidEntryPoint(Fragment::class)
class BankingDepositFiatFragment : Hilt_BankingDepositFiatFragment() {
  companion object {
    /**
     * Zero doubles as the "not favorite" value compared against isFavorite and as the fallback
     * drawable id when no bank icon resolves.
     */
    const val NO_VALUE = 0
    // Read by the dispatchers that serve this screen
    const val HasIcon = 0
  }

  @Inject
  lateinit var bankIIN: List<@JvmSuppressWildcards BankIIN>

  @Inject
  lateinit var showAssetToggleManager: ShowAssetToggleManager

  /**
   * Assigned only in setupDepositIds, which runs after bank accounts load; the dialog reads it
   * only after verifiedBankAccounts is non-empty, which is set just before that first assignment.
   */
  lateinit var depositIdsAdapter: DepositIdsAdapter

  /**
   * Scoped to the wallet navigation graph, so other fragments in that graph share this same
   * instance and its LiveData.
   */
  val viewModel: FiatSharedViewModel by hiltNavGraphViewModels(R.id.wallet)

  /**
   * Stays null until the bank account request succeeds; the dialog treats null the same as an
   * empty list and shows a snackbar instead.
   */
  var verifiedBankAccounts: ArrayList<BankAccount>? = null

  /** The deposit id last created here (set by DepositIdCallback); the dispatcher shows it instead of requesting one. */
  var depositId: String? = null

  /** Shows the chosen account's deposit id (the IBAN dialog finds it among the loaded ids). */
  fun showDepositInfo() = showGetDepositIdDialog()

  /** Opens the IBAN dialog that requests a deposit id; the callback receives the created one. */
  fun requestDepositId(callback: DepositIdCallback) {
    // The callback keeps receiving every later depositIdsResult value until the view is destroyed,
    // not just the answer to this request.
    viewModel.depositIdsResult.observe(viewLifecycleOwner, callback)
    showGetDepositIdDialog()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The deposit id list is built only inside the success branch, so a failed account fetch
    // leaves the list empty and shows the error state instead.
    runWhenReady {
      setupDepositIds()
    }
    viewModel.loadInitialData()
    viewModel.balanceOverview.observe(viewLifecycleOwner) { overview ->
      if (overview != null) {
        requireView().findViewById<AppCompatTextView>(R.id.text_wallet_total_amount).text =
          app.ui3.formatAmount(overview.available, viewModel.rialCurrency)
      }
    }

    // One currency code drives the symbol label, the icon and the "currency" argument passed to
    // the wallet details screen.
    val tmn = "IRR"
    view.findViewById<AppCompatTextView>(R.id.text_wallet_details_symbol).text = tmn
    view.findViewById<AppCompatImageView>(R.id.asset_icon).loadCurrencyIcon(tmn)

    // The manager is registered as a lifecycle observer before it gets the amount view and toggle
    // icon. The click only flips the view model's hidden flag.
    lifecycle.addObserver(showAssetToggleManager)
    showAssetToggleManager.setViews(
      view.findViewById<AppCompatTextView>(R.id.text_wallet_total_amount),
      view.findViewById<AppCompatImageView>(R.id.show_balance_value_toggle)
    )
    view.findViewById<AppCompatImageView>(R.id.show_balance_value_toggle)
      .setOnClickListener {
        viewModel.toggleIsHidden()
      }

    view.findViewById<MaterialButton>(R.id.btn_view_wallet).setOnClickListener {
      val args = Bundle().apply { putString("currency", tmn) }
      findNavController().navigate(
        R.id.action_bankingDepositFiatFragment_to_walletDetailsFragment,
        args
      )
    }

    // Only an HTTP error disables the IBAN copy button; loading, success and network errors leave
    // it enabled.
    viewModel.depositDisabledReasonResult.observe(viewLifecycleOwner) { result ->
      if (result is ApiResult.HttpException) {
        view.findViewById<MaterialButton>(R.id.btn_copy_jibit_iban).isEnabled = false
      }
    }

    view.findViewById<MaterialButton>(R.id.btn_user_levels).setOnClickListener {
      findNavController().navigate(R.id.userLevelsFragment)
    }

    // The IBAN is read once here, and the click listener copies this captured value, not a fresh
    // read of preferences.
    val depositIban = viewModel.userSettings.sharedPref.getString("bankIban", "")
    view.findViewById<MaterialButton>(R.id.btn_copy_jibit_iban).text = depositIban
    view.findViewById<MaterialButton>(R.id.btn_copy_jibit_iban).setOnClickListener {
      (requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .setPrimaryClip(ClipData.newPlainText("iban", depositIban))
    }

    view.findViewById<MaterialButton>(R.id.btn_more_about_deposit_with_id)
      .setOnClickListener {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.faq_deposit_with_id_url))))
      }

    // A null or empty warning hides the whole warning layout.
    val depositWarning: String? = viewModel.userSettings.getIrrWarning()?.depositWithID
    requireView().findViewById<ConstraintLayout>(R.id.bankingDepositWarningLayout).visibility =
      if (depositWarning.isNullOrEmpty()) View.GONE else View.VISIBLE
    requireView().findViewById<MaterialTextView>(R.id.bankingDepositWarningText).text =
      depositWarning

    val bankingDepositRulesTextView = view.findViewById<MaterialTextView>(R.id.banking_deposit_rules)
    val userSettings = viewModel.userSettings
    val depositRules =
      userSettings.readStringList(userSettings.sharedPref, "banking_deposit_rules", emptyList())
    // Example: ["a","b","c"] gives limit 2, so "a\nb\n" plus the untouched "c" yields "a\nb\nc". A
    // single rule gives limit 0 and is shown alone.
    if (!depositRules.isNullOrEmpty()) {
      // Every rule but the last goes through the transform; the last one is appended as it is
      bankingDepositRulesTextView.text =
        depositRules.joinToString(
          "",
          limit = depositRules.size - 1,
          truncated = depositRules.last()
        ) { "$it\n" }
    }

    view.findViewById<MaterialButton>(R.id.btn_get_deposit_id)
      .setOnClickListener {
        showGetDepositIdDialog()
      }
  }

  private fun showGetDepositIdDialog() {
    val validBankAccounts = verifiedBankAccounts

    // Covers both "accounts not loaded yet" (null) and "no accounts".
    if (validBankAccounts.isNullOrEmpty()) {
      showSnackbar(requireView(), R.string.verified_bank_account_to_do_deposit)
      return
    }

    val customDialogView =
      layoutInflater.inflate(R.layout.dialog_get_deposit_id, requireView() as ViewGroup, false)
    // Unverified accounts are dropped here, so a non-empty list with none verified still ends in
    // the same snackbar.
    val bankAccountList = validBankAccounts.filter { it.isVerified }
    if (bankAccountList.isEmpty()) {
      showSnackbar(requireView(), R.string.verified_bank_account_to_do_deposit)
      return
    }
    var selectedIndex = 0
    val spinnerAdapter =
      BankSpinnerAdapter(
        requireContext(),
        bankAccountList.map { it.iban },
        bankAccountList.map { it.isFavorite != NO_VALUE },
        getBankIINs()
      )
    customDialogView.findViewById<MaterialAutoCompleteTextView>(R.id.auto_complete_iban)
      .apply {
        setAdapter(spinnerAdapter)
        // Passing false to setText fills in the first IBAN without running the dropdown filter.
        // This matches selectedIndex 0.
        setText(bankAccountList[0].iban, false)
        setIbanIcon(customDialogView, bankAccountList[0].iban)
      }

    // Dialog for choosing the IBAN
    val alertDialog =
      MaterialAlertDialogBuilder(requireContext(), 0)
        .setTitle(R.string.choose_iban)
        .setView(customDialogView)
        .setPositiveButton(R.string.get_deposit_id, null)
        .setNegativeButton(R.string.dismiss) { dialog, _ -> dialog.dismiss() }
        .create()

    // The lookup only sees pages the list has already loaded. An account whose id sits on an
    // unloaded page triggers a create request instead.
    val doneRunnable: (View) -> Unit = {
      val selectedAccount = bankAccountList[selectedIndex]
      val existingDepositId: PayId? =
        depositIdsAdapter.snapshot().find { (it as PayId?)?.ibanId == selectedAccount.id } as PayId?

      if (existingDepositId != null) {
        val depositId: String = existingDepositId.jibitPaymentId.toString()
        customDialogView.findViewById<MaterialCardView>(R.id.layout_deposit_id)
          .apply { visibility = View.VISIBLE }
        customDialogView.findViewById<MaterialTextView>(R.id.deposit_id)
          .apply { text = depositId }

        customDialogView.findViewById<MaterialButton>(R.id.btn_copy_deposit_id)
          .apply {
            setOnClickListener {
              (requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText("depositId", depositId))
            }
          }
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
          resetButton(this as MaterialButton)
        }
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).apply {
          this.visibility = View.GONE
        }
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).text = getString(R.string.i_understand)
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
          .setOnClickListener {
            alertDialog.dismiss()
          }
      } else {
        // Runs in viewModelScope, so the request outlives this dialog and the fragment view. Its
        // outcome arrives through depositIdsResult.
        viewModel.viewModelScope.launch {
          viewModel.createDepositId(selectedAccount.id)
        }
      }
    }

    // Dialog buttons exist only once the dialog is shown, so the click handler is set in the show
    // listener.
    alertDialog.setOnShowListener { dialog ->
      (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(doneRunnable)
    }
    customDialogView.findViewById<MaterialAutoCompleteTextView>(R.id.auto_complete_iban)
      .setOnItemClickListener { _, _, position, _ ->
        selectedIndex = position
        // Reattaching here restores the request behavior after an earlier pick replaced the
        // positive click with plain dismissal.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(doneRunnable)
        setIbanIcon(customDialogView, bankAccountList[position].iban)
      }
    alertDialog.show()
    // Styling happens after show() because getButton returns the buttons only after the dialog is
    // shown.
    alertDialog.styleDialogButtons()

    val earlier = viewModel.depositIdsResult.value  // an earlier request's answer, which this dialog leaves alone
    viewModel.depositIdsResult.observe(
      viewLifecycleOwner
    ) { event -> val result = event.peekContent()
      if (event === earlier || !alertDialog.isShowing) return@observe  // each dialog takes only its own request's answers
      // Success rebuilds the list so the new id appears, and HTTP errors map to a readable
      // message. Network errors just close the dialog. Loading only swaps the positive button to a
      // progress state.
      when (result) {
        is ApiResult.Success -> {
          setupDepositIds()
          showSnackbar(requireView(), R.string.deposit_id_created_successfully)
          alertDialog.dismiss()
        }

        is ApiResult.HttpException -> {
          showErrorSnackbar(
            finnotechErrorResId(result.exception),
            requireView()
          )
          alertDialog.dismiss()
        }

        is ApiResult.NetworkException -> {
          alertDialog.dismiss()
        }

        is ApiResult.Loading -> {
          alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).showLoading()
        }
      }
    }
  }

  /**
   * Each call creates a fresh adapter and a new paging collector, so the list reloads from the
   * first page after a deposit id is created.
   */
  private fun setupDepositIds() {
    // The rows show each deposit id with its account's IBAN (their copy button copies the id)
    depositIdsAdapter = DepositIdsAdapter(getBankIINs()) { BankIbanLookup(this).invoke(it) as String }
    requireView().findViewById<RecyclerView>(R.id.list_deposit_ids).apply {
      // The footer adapter gives the list retry and refresh hooks for failed or stale pages.
      adapter = depositIdsAdapter attachFooter FooterAdapter(
        { depositIdsAdapter.retry() },
        { depositIdsAdapter.refresh() }
      )
    }
    // Routes the list's load states to the loading UI, with retry as the error action.
    depositIdsAdapter.handlePagedListShowLoading(
      lifecycleScope,
      requireView().findViewById(R.id.list_deposit_ids),
      null
    ) {
      depositIdsAdapter.retry()
    }
    collectLatestFragmentLifecycleFlow(viewModel.getDepositIds()) {
      depositIdsAdapter.submitData(it)
    }
  }

  private fun setIbanIcon(customDialogView: View, accountIban: String) {
    // findIconByIban yields a drawable name or null. getIdentifier returns 0 when no drawable has
    // that name in the app package.
    val bankIIN = findIconByIban(accountIban, getBankIINs())
    val resourceId =
      bankIIN?.run {
        resources.getIdentifier(
          this,
          "drawable",
          requireActivity().packageName
        )
      } ?: NO_VALUE
    customDialogView.findViewById<TextInputLayout>(R.id.input_deposit_iban)
      .setStartIconDrawable(
        resourceId
      )
  }

  private fun getBankIINs(): List<BankIIN> {
    return bankIIN
  }

  /**
   * Builds the error title by formatting the max fiat deposit into the template, using the default
   * string when settings have none.
   */
  fun showErrorState(@StringRes errorMessageRes: Int) {
    val limitMessage = viewModel.userSettings.getMaxFiatDeposit() ?: getString(R.string.max_fiat_deposit_default_value)
    val title = getString(R.string.banking_fiat_deposit).format(limitMessage)
    // The state view is hidden before the new error state is set on it.
    requireView().findViewById<StateViewComponent>(R.id.bankingDepositStateView).hide()
    requireView()
      .findViewById<StateViewComponent>(R.id.bankingDepositStateView)
      .setState(
        ErrorStateViewBinder(
          ErrorStateViewModel(
            title = title,
            description = getString(errorMessageRes),
            icon = R.drawable.ic_wallet_deposit_no_circle,
            iconSize = 70.dpToPx(),
            actionButton = ActionButtonState(
              text = getString(R.string.try_again)
            ),
            actionButtonClick = {
              viewModel.loadInitialData()
            },
            backgroundColor = R.color.gray
          )
        )
      )
  }

  /**
   * Starts the bank account fetch, then watches its result for the rest of the view's life.
   */
  fun runWhenReady(apiRequestCompleted: () -> Unit) {
    viewModel.fetchBankAccounts()
    viewModel.bankAccountsResult.observe(viewLifecycleOwner) { result ->
      when (result) {
        is ApiResult.Success -> {
          verifiedBankAccounts = ArrayList(result.response)
          // This runs on every Success emission, so each fresh account list rebuilds the deposit
          // id list.
          apiRequestCompleted()
        }

        is ApiResult.HttpException -> {
          showErrorState(finnotechErrorResId(result.exception))
        }

        else -> {}
      }
    }
  }
}
