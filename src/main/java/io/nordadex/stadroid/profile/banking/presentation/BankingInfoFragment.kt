/*
 * Shows bank accounts and bank cards as two paged lists. Both lists read from a view model shared
 * across the activity. onViewCreated starts the view model's bank info load, sets up each
 * RecyclerView, hooks both adapters into the shared paging and state-view helper, collects each
 * list flow, and registers observers for pin and remove results. onDetach cancels that load job.
 * onResume reads one-shot refresh flags left in the current back stack entry's saved state and
 * retries the matching adapter. showDeleteDialog asks the user to confirm removing a card or
 * account and runs the supplied callback only on the positive button.
 */
package io.nordadex.stadroid.profile.banking.presentation

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import androidx.core.content.res.ResourcesCompat

import app.banking.ui.BankAccountAdapter
import app.banking.ui.BankCardAdapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.ui.EventObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration

import app.banking.callbacks.ApiResultHandler
import app.banking.callbacks.BankAccountClickHandler
import app.banking.callbacks.BankAccountRemoveResultHandler
import app.banking.callbacks.BankCardClickHandler
import app.banking.callbacks.BankCardMoreOptionsHandler
import app.banking.callbacks.BankCardRemoveResultHandler
import app.banking.callbacks.BankingInfoRefreshAction
import app.banking.callbacks.BankingInfoSubmitHandler
import app.banking.callbacks.BooleanChangeAction
import app.banking.callbacks.getBankInfoCoroutine
import app.banking.callbacks.initBankAccountsContinuation
import app.banking.callbacks.initBankCardsContinuation
import app.banking.callbacks.NoOpBooleanHandler
import app.banking.callbacks.ScrollToTopAction
import app.banking.callbacks.ShowBankingAccountsAction
import app.banking.callbacks.ShowBankingCardsAction
import app.banking.callbacks.ShowMessageIntHandler

import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

import flows.collectLatestFragmentLifecycleFlow

import im.crisp.client.internal.listeners.MultiClickListener

import io.nordadex.stadroid.component.stateview.StateViewComponent
import io.nordadex.stadroid.profile.banking.data.model.BankAccount
import io.nordadex.stadroid.profile.banking.data.model.BankCard
import io.nordadex.stadroid.ui.BankIIN
import io.nordadex.stadroid.ui.findIconByIban
import io.nordadex.stadroid.ui.findIconByPan

import app.ext.ListScreen as PageType
import app.ext.handlePagedListWithPageType

import app.ui3.FooterAdapter
import footer.attachFooter
import app.ui3.styleDialogButtons
import app.ui3.createStyledDialog
import androidx.navigation.fragment.NavHostFragment

class BankingInfoFragment : Hilt_BankingInfoFragment() {
    /**
     * Scoped to the activity, so bankInfoJob and the result LiveData outlive this fragment and its
     * view; that is why the job is cancelled by hand in onDetach.
     */
    val viewModel: BankingViewModel by activityViewModels()
    @JvmField
    var accountsAdapter: BankAccountAdapter? = null
    @JvmField
    var cardsAdapter: BankCardAdapter? = null
    @JvmField
    val spanCount = 3

    /**
     * Must be assigned before onViewCreated runs; both adapters and showDeleteDialog read it, and
     * an unassigned value throws UninitializedPropertyAccessException there.
     */
    lateinit var bankIIN: List<BankIIN>

    override fun onDetach() {
        super.onDetach()
        val model = viewModel
        // The job runs in viewModelScope, which survives this fragment, so it keeps loading unless
        // cancelled here; clearing the field drops the stale handle before the next onViewCreated
        // stores a new one.
        model.bankInfoJob?.cancel(null)
        model.bankInfoJob = null
    }

    override fun onResume() {
        super.onResume()
        // Throws if the nav controller has no current entry; the flags are read from this
        // fragment's own entry, where other destinations leave results.
        val navBackStackEntry = NavHostFragment.findNavController(this).currentBackStackEntry!!
        val savedState = navBackStackEntry.savedStateHandle
        val refreshCardList =
            savedState.get<Boolean>("should_refresh_card_list")
        // Comparing with true treats a missing key (null) and false the same way, so only an
        // explicit true triggers a reload.
        if (refreshCardList == true) {
            // Reload your card items again
            cardsAdapter?.retry()
            val navBackStackEntry = NavHostFragment.findNavController(this).currentBackStackEntry!!
            // Removing the flag makes the refresh one-shot; otherwise every later resume would
            // retry the card list again.
            navBackStackEntry.savedStateHandle.remove<Boolean>("should_refresh_card_list")
        }

        val shouldRefreshAccountList =
            savedState.get<Boolean>("should_refresh_account_list")
        if (shouldRefreshAccountList == true) {
            // Reload your account items again
            accountsAdapter?.retry()
            val navBackStackEntry = NavHostFragment.findNavController(this).currentBackStackEntry!!
            navBackStackEntry.savedStateHandle.remove<Boolean>("should_refresh_account_list")
        }
    }

    //Show Confirm Dialog when user try to remove a card or account
    fun showDeleteDialog(
        fragment: BankingInfoFragment,
        item: Any?,
        onConfirm: () -> Unit
    ) {
        val inflater = fragment.layoutInflater
        // Requires the fragment's view to exist; it only supplies layout params, since the inflate
        // call passes false for attachToRoot.
        val view = fragment.view as ViewGroup
        val dialogView =
            inflater.inflate(
                R.layout.banking_dialog_remove_card_account,
                view,
                false
            )

        var alertText = ""

        var transitionName: String? = null
        // A BankCard yields its pan and a BankAccount its iban, each with its label and icon name;
        // any other item leaves alertText empty and transitionName null, so the dialog shows empty
        // text and keeps the layout's default logo.
        val textValue = when (item) {
            is BankCard -> {
                alertText = fragment.getString(R.string.card)
                transitionName = findIconByPan(item.pan, fragment.bankIIN)
                item.pan
            }
            is BankAccount -> {
                alertText = fragment.getString(R.string.account)
                transitionName = findIconByIban(item.iban, fragment.bankIIN)
                item.iban
            }
            else -> {
                ""
            }
        }

        val textView = dialogView.findViewById<TextView>(R.id.dialog_content)
        // The same label (card or account) is substituted into the question, the title and the
        // positive button text.
        textView.text =
            String.format(
                fragment.getString(R.string.delete_bank_account_card_question),
                alertText
            )
        val bankAccount: MaterialTextView = dialogView.findViewById(R.id.account_number)
        bankAccount.text = textValue

        if (transitionName != null) {
            try {
                // getIdentifier returns 0 when no drawable has that name; getDrawable then throws
                // Resources.NotFoundException, which the catch below logs, leaving the default
                // logo.
                val transitionResId = fragment.resources.getIdentifier(
                    transitionName,
                    "drawable",
                    fragment.requireContext().packageName
                )
                val bankLogo = dialogView.findViewById<ImageView>(R.id.bank_logo)
                bankLogo.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        fragment.resources,
                        transitionResId,
                        null
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // A theme override of 0 keeps the builder's default theme. Only the positive button calls
        // onConfirm, so dismissing leaves the item untouched.
        com.google.android.material.dialog.MaterialAlertDialogBuilder(fragment.requireContext(), 0)
            .setTitle(String.format(fragment.getString(R.string.delete_bank_account_card), alertText))
            .setView(dialogView)
            .setPositiveButton(
                String.format(fragment.getString(R.string.delete_account_card), alertText)
            ) { dialog, _ ->
                onConfirm()
            }
            .setNegativeButton(
                R.string.dismiss
            ) { dialog, _ ->
                dialog.dismiss()
            }
            .createStyledDialog()  // shows it, then styles its buttons
    }

    override fun onViewCreated(
        it: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(it, savedInstanceState)
        setToolbarTitle(getString(R.string.banking_info))

        // Load the bank info in the view model's scope
        val model = viewModel
        // Launched in viewModelScope rather than lifecycleScope and stored on the view model, so
        // onDetach can find and cancel it.
        model.bankInfoJob = model.viewModelScope.launch { model.getBankInfoCoroutine() }

        // Receives bankIIN so rows can show bank icons, the same lookup showDeleteDialog uses.
        accountsAdapter = BankAccountAdapter(bankIIN, false)

        it.findViewById<RecyclerView>(R.id.list_banking_accounts)?.run {
            layoutManager = LinearLayoutManager(requireContext())
        }

        it.findViewById<RecyclerView>(R.id.list_banking_accounts)?.run {
            // Wraps the accounts adapter with a footer. The footer's first callback runs
            // BankingInfoRefreshAction on this fragment. The second runs ScrollToTopAction on the
            // root view, because a parameterless lambda has no implicit it of its own.
            adapter =
                accountsAdapter!!.attachFooter(
                    FooterAdapter(
                        { BankingInfoRefreshAction(this@BankingInfoFragment).invoke() },
                        { ScrollToTopAction(it).invoke() },
                    ),
                )
        }

        it.findViewById<RecyclerView>(R.id.list_banking_accounts)?.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                setDrawable(ResourcesCompat.getDrawable(resources, android.R.drawable.divider_horizontal_bright, null)!!)
            },
        )

        val lifecycleCoroutineScope =
            this.lifecycleScope

        val bankAccountStateComponent = it.findViewById<StateViewComponent>(R.id.bankingAccountStateView)
        // Accounts and cards both go through this helper, differing only in state view, page type
        // and the two callbacks; for accounts the boolean callback does nothing.
        handlePagedListWithPageType(
            accountsAdapter!!, lifecycleCoroutineScope, null as android.content.Context?,
            it.findViewById<RecyclerView>(R.id.list_banking_accounts), bankAccountStateComponent,
            R.layout.banking_card_loading_view,
            PageType.BankAccount,
            { NoOpBooleanHandler.INSTANCE.invoke(it) }, { ShowMessageIntHandler(this).invoke(it) }, 10
        )

        // A fresh ShowBankingAccountsAction over the root view handles every load state change.
        accountsAdapter!!.addLoadStateListener { s -> ShowBankingAccountsAction(it, this).invoke(s) }

        // Each value of bankAccountsList is passed to initBankAccountsContinuation, with
        // collection tied to this fragment through the helper.
        collectLatestFragmentLifecycleFlow(
            this,
            viewModel.bankAccountsList,
            { initBankAccountsContinuation(it) },
        )

        it.findViewById<MaterialButton>(R.id.see_all_banking_accounts)?.run {
            setOnClickListener {
                // The listType argument tells the full-list destination to show accounts; the
                // cards button passes its own choice through the click dispatcher instead.
                findNavController().navigate(R.id.action_bankingInfoFragment_to_bankingFullListFragment, androidx.core.os.bundleOf("listType" to "banking_accounts"), null)
            }
        }
        it.findViewById<MaterialButton>(R.id.add_banking_account)?.run {
            setOnClickListener { findNavController().navigate(R.id.banking_add_account) }
        }

        // A new BankAccountClickHandler is built on every click, so it always refers to the
        // current fragment.
        accountsAdapter!!.onItemClickListener = { BankAccountClickHandler(this).invoke(it) }
        accountsAdapter!!.onMoreClickListener = accountsAdapter!!.onItemClickListener  // the row's menu control opens the same pin/delete sheet

        // Account pin results go to ApiResultHandler with the root view; observing with
        // viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.bankAccountPinResult.observe(
            viewLifecycleOwner,
            EventObserver(
                ApiResultHandler(this, it),
            ),
        )

        // Unlike the accounts list, the cards adapter is set directly with no footer, so there is
        // no refresh or scroll-to-top control under the cards.
        cardsAdapter = BankCardAdapter(bankIIN, false)
        it.findViewById<RecyclerView>(R.id.list_banking_cards).apply {
            layoutManager = LinearLayoutManager(requireContext())
        }
        it.findViewById<RecyclerView>(R.id.list_banking_cards).apply {
            adapter = cardsAdapter
        }

        it.findViewById<RecyclerView>(R.id.list_banking_cards).addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                setDrawable(ResourcesCompat.getDrawable(resources, android.R.drawable.divider_horizontal_bright, null)!!)
            },
        )

        val bankCardStateComponent = it.findViewById<StateViewComponent>(R.id.bankingCardStateView)
        handlePagedListWithPageType(
            cardsAdapter!!, lifecycleCoroutineScope, null as android.content.Context?,
            it.findViewById<RecyclerView>(R.id.list_banking_cards), bankCardStateComponent,
            R.layout.banking_card_loading_view,
            PageType.BankCard,
            { BooleanChangeAction.INSTANCE.invoke(it) }, { BankCardMoreOptionsHandler(this).invoke(it) }, 10
        )
        // Mirrors the accounts listener: ShowBankingCardsAction gets the root view and every card
        // load state.
        cardsAdapter!!.addLoadStateListener { s -> ShowBankingCardsAction(it, this).invoke(s) }

        // Card list values from the view model go to initBankCardsContinuation, collected the same
        // way as accounts.
        collectLatestFragmentLifecycleFlow(
            this,
            viewModel.bankCardsList,
            { initBankCardsContinuation(it) },
        )

        it.findViewById<MaterialButton>(R.id.see_all_banking_cards).run {
            setOnClickListener(app.ui.click.ClickDispatcher3(this@BankingInfoFragment, 21))
        }

        it.findViewById<MaterialButton>(R.id.add_banking_card)?.let { btn ->
            btn.setOnClickListener(MultiClickListener(this@BankingInfoFragment, 20))
        }

        // A single handler instance serves both row taps and the row's menu control, so both open
        // the same action.
        cardsAdapter!!.onItemClickListener = BankCardClickHandler(this)
        cardsAdapter!!.onMoreClickListener = cardsAdapter!!.onItemClickListener

        // Card pin results are handled by BankingInfoSubmitHandler, which, unlike the remove
        // handlers, also receives the root view.
        viewModel.bankCardPinResult.observe(
            viewLifecycleOwner,
            EventObserver(
                BankingInfoSubmitHandler(this, it),
            ),
        )

        // Card and account removals report through separate LiveData, each with its own handler
        // bound to this fragment.
        viewModel.bankCardRemoveResult.observe(
            viewLifecycleOwner,
            EventObserver(
                BankCardRemoveResultHandler(this),
            ),
        )

        viewModel.bankAccountRemoveResult.observe(
            viewLifecycleOwner,
            EventObserver(
                BankAccountRemoveResultHandler(this),
            ),
        )

        // Lets the view model read the cards currently loaded in the adapter on demand; it yields
        // null whenever cardsAdapter is null.
        viewModel.bankCardsSource = {
            cardsAdapter?.snapshot()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.fragment_banking_info,
            container,
            false,
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
