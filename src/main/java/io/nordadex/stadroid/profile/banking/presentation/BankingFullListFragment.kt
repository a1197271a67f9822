/*
 * Shows a paged list of either bank cards or bank accounts, chosen by the "listType" argument, in
 * a plain mode or a radio-selection mode with a confirm button. onViewCreated starts the bank info
 * job, then calls initBankCards or initBankAccounts. Each of those builds its adapter, attaches it
 * to the RecyclerView, and collects the view model's paging flow, keeping only verified rows in
 * selection mode. It also routes item taps into selectedItem, "more" taps into a bottom sheet, and
 * pin results into snackbars and refreshes. onResume refreshes a list when another screen left a
 * flag on this back stack entry, and the companion builds the delete confirmation dialog.
 */
package io.nordadex.stadroid.profile.banking.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.ui.EventObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.paging.filter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banking.callbacks.BankAccountOptionsAction
import app.banking.callbacks.BankCardOptionsFromListAction
import app.banking.callbacks.BankingFullListAccountRemoveHandler
import app.banking.callbacks.BankingFullListCardRemoveHandler
import app.banking.callbacks.GetBankInfoCoroutine
import app.banking.ui.BankAccountAdapter
import app.banking.ui.BankCardAdapter
import app.ext.backPress
import app.ext.handlePagedListShowLoading
import app.messages.SnackbarUtils
import app.model.Favoritable
import app.ui3.FooterAdapter
import footer.attachFooter
import app.ui3.styleDialogButtons
import flows.collectLatestFragmentLifecycleFlow
import app.util.AppHelpers
import views.hide
import views.show
import app.widget.SnackbarHelper
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.banking.data.model.BankAccount
import io.nordadex.stadroid.profile.banking.data.model.BankCard
import io.nordadex.stadroid.ui.BankIIN
import io.nordadex.stadroid.ui.findIconByIban
import io.nordadex.stadroid.ui.findIconByPan
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BankingFullListFragment : Hilt_BankingFullListFragment() {

    /**
     * Only one of the two adapters is created per instance, depending on listType. The other stays
     * null, which is why onResume and the callbacks reach them through ?.
     */
    @JvmField
    var bankAccountsAdapter: BankAccountAdapter? = null
    @JvmField
    var bankCardsAdapter: BankCardAdapter? = null

    /**
     * activityViewModels gives this fragment the activity's BankingViewModel, so other fragments
     * of the same activity share its list flows and pin/remove results.
     */
    val viewModel: BankingViewModel by activityViewModels()

    /**
     * Holds the last row tapped in whichever adapter exists. The confirm button casts it to
     * BankCard or BankAccount by listType, and while it is null the confirm tap does nothing.
     */
    var selectedItem: Favoritable? = null
    /**
     * Both init methods and showDeleteConfirmation read this, so it must be assigned first;
     * reading an unassigned lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var bankIIN: List<BankIIN>

    companion object {

        // Builds and shows a removal dialog for a BankAccount or BankCard. positiveAction runs
        // only from the positive button, while the negative button just dismisses.
        @JvmStatic fun showDeleteConfirmation(
            fragment: BankingFullListFragment,
            item: Any?,
            positiveAction: () -> Unit
        ) {
            val inflater = fragment.layoutInflater
            // The root view only supplies layout params to the inflated content; attachToRoot is
            // false so the dialog can own it. The cast throws if the fragment has no view yet.
            val dialogContent: ViewGroup =
                fragment.view as ViewGroup
            val contentView = inflater.inflate(R.layout.banking_dialog_remove_card_account,
                dialogContent, false)
            // Filled with the account IBAN or the card PAN, whichever is shown. For any other
            // item, type and number stay empty and no logo is looked up.
            var iban = ""
            var bankLogo: String? = null
            val type = when (item) {
                is BankAccount -> {
                    val type = fragment.getString(R.string.account)
                    iban = item.iban ?: ""
                    bankLogo = findIconByIban(item.iban, fragment.bankIIN)
                    type
                }
                is BankCard -> {
                    val type = fragment.getString(R.string.card)
                    iban = item.pan ?: ""
                    bankLogo = findIconByPan(item.pan, fragment.bankIIN)
                    type
                }
                else -> ""
            }
            contentView.apply {
                findViewById<TextView>(R.id.dialog_content).apply {
                    // One format string serves both kinds by inserting the localized "account" or
                    // "card" label; the title and positive button below do the same.
                    text =
                        fragment.getString(R.string.delete_bank_account_card_question).format(type)
                }
                findViewById<MaterialTextView>(R.id.account_number).apply {
                    text = iban
                }
            }
            // The logo is a drawable resource name resolved at run time by getIdentifier. A name
            // with no match yields id 0, and getDrawable then throws; the catch lets the dialog
            // still show, just without a logo.
            bankLogo?.let {
                try {
                    val context = fragment.requireContext()
                    val drawbleId = fragment.resources.getIdentifier(it, "drawable",
                        context.packageName)
                    val bankLogoView = contentView.findViewById<ImageView>(R.id.bank_logo)
                    bankLogoView.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            fragment.resources,
                            drawbleId,
                            null
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            MaterialAlertDialogBuilder(fragment.requireContext())
                .setTitle(fragment.getString(R.string.delete_bank_account_card).format(type))
                .setView(contentView)
                .setPositiveButton(fragment.getString(R.string.delete_account_card).format(type)) { _, _ ->
                    positiveAction()
                }
                .setNegativeButton(R.string.dismiss) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
                .styleDialogButtons()
        }
    }

    /**
     * Sets up the card list; isRadioSelectionMode is passed to the adapter and also decides the
     * verified-only filter.
     */
    private fun initBankCards(view: View, isRadioSelectionMode: Boolean) {
        bankCardsAdapter = BankCardAdapter(bankIIN, isRadioSelectionMode)

        view.findViewById<RecyclerView>(R.id.list_items).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The footer's first callback retries failed page loads, and the second scrolls the
            // list back to position 0.
            adapter = bankCardsAdapter!!.attachFooter(
                FooterAdapter(
                    { bankCardsAdapter!!.retry() },
                    { view.findViewById<RecyclerView>(R.id.list_items)?.scrollToPosition(0) }
                )
            )
            val dividerItemDecoration =
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            dividerItemDecoration.setDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    android.R.drawable.divider_horizontal_bright,
                    null
                )!!
            )
            addItemDecoration(dividerItemDecoration)
        }

        // Paging load errors reach backPress with the value the helper passes, so a failed load
        // leaves this screen.
        bankCardsAdapter!!.handlePagedListShowLoading(lifecycleScope,
            view.findViewById<RecyclerView>(R.id.list_items), exceptionCallback = { this.backPress(it) })

        val bankCardsList = viewModel.bankCardsList

        // Each emission replaces the shown data. The title set here replaces the one set in
        // onViewCreated once data arrives, in both modes.
        collectLatestFragmentLifecycleFlow(bankCardsList) { pagingData ->
            view.findViewById<MaterialTextView>(R.id.list_title)?.text =
                getString(R.string.my_bank_cards)
            view.findViewById<MaterialButton>(R.id.add_item)?.text =
                getString(R.string.add_new_bank_card)
            view.findViewById<MaterialTextView>(R.id.list_title)?.visibility = View.VISIBLE
            view.findViewById<MaterialButton>(R.id.add_item)?.visibility = View.VISIBLE
            view.findViewById<MaterialButton>(R.id.button_confirm)?.text =
                getString(R.string.confirm_bank_card)

            requireActivity().title = getString(R.string.choose_the_bank_card)

            // In radio selection mode only verified cards can be picked
            bankCardsAdapter!!.submitData(
                pagingData.filter {
                    // Example: with three cards of which one is unverified, selection mode shows
                    // two rows and plain mode shows all three.
                    if (isRadioSelectionMode) {
                        it.isVerified
                    } else {
                        true
                    }
                }
            )
        }

        // After adding a card, onResume refreshes the list if should_refresh_card_list was set on
        // this entry.
        view.findViewById<MaterialButton>(R.id.add_item).setOnClickListener {
            findNavController().navigate(R.id.action_banking_full_list_to_add_card)
        }

        bankCardsAdapter?.apply {
            onItemClickListener = {
                selectedItem = it
            }
            // The value the adapter passes is stored under "bank_id" and also handed, with the
            // sheet itself, to BankCardOptionsFromListAction. The sheet is shown through
            // childFragmentManager.
            onMoreClickListener = callback@{
                val moreBottomSheet = BankIdMoreOptionBottomSheet().apply {
                    arguments = bundleOf("bank_id" to it)
                    onOptionSelected = BankCardOptionsFromListAction(this@BankingFullListFragment, it, this)
                }
                moreBottomSheet.show(childFragmentManager, null)
            }
        }

        // Success shows a snackbar and refreshes the cards so the pinned change appears.
        // Unauthorized HTTP errors leave the screen, other errors show a message and hide the
        // list, and a later Loading shows it again.
        viewModel.bankCardPinResult.observe(
            viewLifecycleOwner,
            EventObserver { result: ApiResult<BankCard> ->
                when (result) {
                    is ApiResult.Loading -> view.findViewById<RecyclerView>(R.id.list_items).show()
                    is ApiResult.Success -> {
                        SnackbarHelper.showSuccessSnackbar(requireView(), R.string.submitted_successfully)
                        bankCardsAdapter?.refresh()
                    }
                    is ApiResult.HttpException -> {
                        // For unauthorized errors, the resource id from AppHelpers is given to
                        // backPress.
                        if (AppHelpers.isUnauthorizedError(result.exception)) {
                            AppHelpers.finnotechErrorResId(result.exception).let {
                                this.backPress(it)
                            }
                        } else {
                            SnackbarHelper.showErrorSnackbar(requireView(), result.exception.message)
                            view.findViewById<RecyclerView>(R.id.list_items).hide()
                        }
                    }
                    is ApiResult.NetworkException -> {
                        SnackbarUtils.showMessage(
                            requireView(),
                            "requireView()",
                            R.string.problem_occurred_try_again_toast,
                            requireView()
                        )
                        view.findViewById<RecyclerView>(R.id.list_items).hide()
                    }
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_banking_full_list, container, false)

    /**
     * Reads one-shot flags that another screen stores on the current back stack entry. Each flag
     * is removed after its refresh so a later resume does not refresh again.
     */
    override fun onResume() {
        super.onResume()
        val navController = findNavController()

        val navBackStackEntry = navController.currentBackStackEntry!!

        // == true treats a missing key, which reads as null, the same as false.
        if (navBackStackEntry.savedStateHandle.get<Boolean>("should_refresh_card_list") == true) {
            bankCardsAdapter?.refresh()
            navController.currentBackStackEntry!!.savedStateHandle.remove<Boolean>("should_refresh_card_list")
        }
        if (navBackStackEntry.savedStateHandle.get<Boolean>("should_refresh_account_list") == true) {
            bankAccountsAdapter?.refresh()
            navController.currentBackStackEntry!!.savedStateHandle.remove<Boolean>("should_refresh_account_list")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launched in viewModelScope, so the job outlives this view. Every onViewCreated launches
        // a new one and overwrites the stored reference.
        viewModel.bankInfoJob = viewModel.viewModelScope.launch(block = GetBankInfoCoroutine(viewModel))

        // listType picks the kind and the mode; a missing or unknown value goes straight back.
        when (arguments?.getString("listType")) {
            "banking_cards" -> {
                requireActivity().title = getString(R.string.bank_cards)
                initBankCards(view, false)
            }
            "banking_accounts" -> {
                requireActivity().title = getString(R.string.bank_accounts)
                initBankAccounts(view, false)
            }
            "banking_cards_radio_selection" -> {
                requireActivity().title = getString(R.string.bank_cards)
                // The confirm button is made visible only in the two radio-selection modes.
                view.findViewById<MaterialButton>(R.id.button_confirm).visibility = View.VISIBLE
                initBankCards(view, true)
            }
            "banking_accounts_radio_selection" -> {
                requireActivity().title = getString(R.string.bank_accounts)
                view.findViewById<MaterialButton>(R.id.button_confirm).visibility = View.VISIBLE
                initBankAccounts(view, true)
            }
            else -> requireActivity().onBackPressed()
        }

        // Remove results for both kinds are observed whatever listType is; each handler gets this
        // fragment.
        viewModel.bankCardRemoveResult.observe(
            viewLifecycleOwner,
            EventObserver(
                BankingFullListCardRemoveHandler(this)
            )
        )

        viewModel.bankAccountRemoveResult.observe(
            viewLifecycleOwner,
            EventObserver(
                BankingFullListAccountRemoveHandler(this)
            )
        )

        // Only "banking_cards_radio_selection" casts the selection to BankCard; every other
        // listType casts to BankAccount. With no selection the tap is ignored.
        this.view?.findViewById<MaterialButton>(R.id.button_confirm)?.setOnClickListener {
            val data = if (arguments?.getString("listType") == "banking_cards_radio_selection") {
                selectedItem as BankCard?
            } else {
                selectedItem as BankAccount?
            }

            if (data != null) {
                app.listeners.ClickHandler(this@BankingFullListFragment, 21).onClick(it)  // hands the pick to the page that asked and goes back
            }
        }
        // The view model pulls the current card rows lazily through this lambda. It yields null
        // when no card adapter exists, as on account lists.
        viewModel.bankCardsSource = { bankCardsAdapter?.snapshot() }
    }

    /**
     * Mirrors initBankCards for accounts, but the adapter is set directly, with no footer, so
     * there is no retry row.
     */
    private fun initBankAccounts(view: View, isRadioSelectionMode: Boolean) {
        bankAccountsAdapter = BankAccountAdapter(bankIIN, isRadioSelectionMode)

        view.findViewById<RecyclerView>(R.id.list_items)?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = bankAccountsAdapter
            val dividerItemDecoration =
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            dividerItemDecoration.setDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    android.R.drawable.divider_horizontal_bright,
                    null
                )!!
            )
            addItemDecoration(dividerItemDecoration)
        }

        bankAccountsAdapter!!.handlePagedListShowLoading(lifecycleScope,
            view.findViewById<RecyclerView>(R.id.list_items), exceptionCallback = { this.backPress(it) })

        val bankAccountsList = viewModel.bankAccountsList

        // Same per-emission title and button setup as for cards, with account strings.
        collectLatestFragmentLifecycleFlow(bankAccountsList) { pagingData ->
            view.findViewById<MaterialTextView>(R.id.list_title)?.text =
                getString(R.string.my_bank_accounts)
            view.findViewById<MaterialButton>(R.id.add_item)?.text =
                getString(R.string.add_new_bank_account)
            view.findViewById<MaterialTextView>(R.id.list_title)?.visibility = View.VISIBLE
            view.findViewById<MaterialButton>(R.id.add_item)?.visibility = View.VISIBLE
            view.findViewById<MaterialButton>(R.id.button_confirm)?.text =
                getString(R.string.confirm_bank_account)

            requireActivity().title = getString(R.string.choose_the_bank_account)

            // In radio selection mode only verified accounts can be picked
            bankAccountsAdapter!!.submitData(
                pagingData.filter {
                    // Example: with two accounts, one unverified, selection mode lists one and
                    // plain mode lists both.
                    if (isRadioSelectionMode) {
                        it.isVerified
                    } else {
                        true
                    }
                }
            )

        }

        // After adding an account, onResume refreshes the list if should_refresh_account_list was
        // set on this entry.
        view.findViewById<MaterialButton>(R.id.add_item)?.setOnClickListener {
            findNavController().navigate(R.id.action_banking_full_list_to_add_account)
        }

        bankAccountsAdapter?.apply {
            onItemClickListener = {
                selectedItem = it
            }

            // The value the adapter passes goes under "bank_id" and, with the sheet, to
            // BankAccountOptionsAction.
            onMoreClickListener = callback@{
                val moreBottomSheet = BankIdMoreOptionBottomSheet().apply {
                    arguments =
                        bundleOf("bank_id" to it)
                    onOptionSelected = BankAccountOptionsAction(this@BankingFullListFragment, it, this)
                }
                moreBottomSheet.show(childFragmentManager, null)
            }
        }

        // Same branches as the card pin observer, refreshing the account adapter on success.
        viewModel.bankAccountPinResult.observe(
            viewLifecycleOwner,
            EventObserver { result: ApiResult<BankAccount> ->
                when (result) {
                    is ApiResult.Loading -> view.findViewById<RecyclerView>(R.id.list_items).show()
                    is ApiResult.Success -> {
                        SnackbarHelper.showSuccessSnackbar(requireView(), R.string.submitted_successfully)
                        bankAccountsAdapter?.refresh()
                    }
                    is ApiResult.HttpException -> {
                        // For unauthorized errors, the resource id from AppHelpers is given to
                        // backPress.
                        if (AppHelpers.isUnauthorizedError(result.exception)) {
                            AppHelpers.finnotechErrorResId(result.exception).let {
                                this.backPress(it)
                            }
                        } else {
                            SnackbarHelper.showErrorSnackbar(requireView(), result.exception.message)
                            view.findViewById<RecyclerView>(R.id.list_items).hide()
                        }
                    }
                    is ApiResult.NetworkException -> {
                        SnackbarUtils.showMessage(
                            requireView(),
                            "requireView()",
                            R.string.problem_occurred_try_again_toast,
                            requireView()
                        )
                        view.findViewById<RecyclerView>(R.id.list_items).hide()
                    }
                }
            }
        )
    }
}
