/*
 * Shows the user's bank cards or bank accounts in a full-screen list, and can also let the user
 * pick one and send it back to the calling screen. onViewCreated reads the listType argument, sets
 * the activity title and wires up either the card list or the account list. Both lists share one
 * RecyclerView, one add button and the selectedBank field. Adapter callbacks either record the
 * picked item in selectedBank or open the shared delete dialog; confirming that dialog asks the
 * BankingViewModel to delete the item and clears the selection. The confirm button appears only in
 * the selection modes and returns selectedBank as a fragment result.
 */
package io.nordadex.stadroid.profile.banking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import banking.BankAccountAdapter
import banking.BankingViewModel
import banking.MainViewModel
import banking.MessageEventHandler
import banking.ResultEventHandler
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import extensions.setClickEffect
import errors.unjustifiedSilence
import io.nordadex.stadroid.R
import io.nordadex.stadroid.data.BankAccount
import io.nordadex.stadroid.data.BankCard
import io.nordadex.stadroid.data.BankId
import io.nordadex.stadroid.ui.BankIIN
import kotlinx.android.synthetic.main.fragment_banking_full_list.*
import kotlinx.android.synthetic.main.fragment_banking_full_list.view.*
import snackbar.showMessage
import observers.ViewModelObserver
import util.ReferralListItemDiff
import util.accountLogoName
import util.bankIinsFor
import util.cardLogoName
import utils.showDialog
import util.withLoadStateFooter

class BankingFullListFragment : Fragment(R.layout.fragment_banking_full_list) {


    lateinit var viewModel: BankingViewModel
    /**
     * Cache behind the bankIins getter, so the IIN list is loaded only on first use or when a
     * previous load came back empty.
     */
    private var bankIinList: List<BankIIN>? = null
    /**
     * The adapters' onItemSelected callbacks set this, a confirmed delete clears it, and the
     * confirm button reads it.
     */
    private var selectedBank: BankId? = null

    // Loads the IIN list once it is missing or empty; null if loading fails
    private val bankIins: List<BankIIN>?
        get() = unjustifiedSilence {
            // A null cache gives null != false, which is true, and an empty cache gives true !=
            // false, also true, so both trigger a reload; a non-empty cache gives false != false
            // and is reused.
            if (bankIinList?.isEmpty() != false)
                bankIinList = bankIinsFor(requireContext())!!
            bankIinList
        }


    /**
     * isForSelection is passed to the adapter and is true only in the radio-selection modes.
     */
    private fun setupAccountList(isForSelection: Boolean = false) {
        val accountListAdapter =
            BankAccountAdapter(bankIins, false, isForSelection)
        list_items?.layoutManager = LinearLayoutManager(requireContext())
        list_items?.adapter = accountListAdapter
        list_items?.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            setDrawable(ResourcesCompat.getDrawable(resources, android.R.drawable.divider_horizontal_bright, null)!!)
        })

        // The observer is bound to viewLifecycleOwner, so it stops when this fragment's view is
        // destroyed rather than when the fragment itself goes.
        viewModel.accounts.observe(
            viewLifecycleOwner,

            ViewModelObserver(accountListAdapter, this)
        )

        add_item?.setOnClickListener {

            findNavController().navigate(R.id.banking_add_account)
        }

        // Only the most recent selection is kept; each new pick overwrites the previous one.
        accountListAdapter.onItemSelected = {
            selectedBank = it
        }

        accountListAdapter.onDeleteClicked = {

            showDeleteDialog(this, it) {
                viewModel.deleteAccount(it)
                // The selection is cleared after any delete, so the confirm button needs a fresh
                // choice and cannot return the removed entry.
                selectedBank = null
            }
        }
    }

    private fun setupCardList(isForSelection: Boolean = false) {
        val cardListAdapter =
            MainViewModel(bankIins, false, isForSelection)
        list_items?.layoutManager = LinearLayoutManager(requireContext())
        // The RecyclerView gets the wrapped adapter, but the selection and delete callbacks below
        // are set on cardListAdapter itself.
        list_items?.adapter = withLoadStateFooter(
            cardListAdapter, ReferralListItemDiff({ viewModel.cards.value?.z() }) {
                list_items?.y0(0)
            }
        )
        list_items?.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            setDrawable(ResourcesCompat.getDrawable(resources, android.R.drawable.divider_horizontal_bright, null)!!)
        })

        viewModel.cards.observe(
            viewLifecycleOwner,
            androidx.lifecycle.x_2(cardListAdapter, this)
        )

        add_item?.setOnClickListener {
            findNavController().navigate(R.id.banking_add_card)
        }


        cardListAdapter.onItemSelected = {
            selectedBank = it
        }


        cardListAdapter.onDeleteClicked = {
            if (cardListAdapter.itemCount == 1) {
                view?.let { fv -> showMessage(fv, R.string.one_card_is_necessary) }
            } else {
                showDeleteDialog(this, it) {
                    viewModel.deleteCard(it)
                    selectedBank = null
                }
            }
        }
    }

    companion object {

        /**
         * This is a companion function, yet it can still read the fragment's private bankIins. For
         * a BankAccount it shows the IBAN and for a BankCard the PAN, each with a logo name looked
         * up from the IINs. Any other item leaves the word and the number empty and shows no logo.
         */
        fun showDeleteDialog(
            fragment: BankingFullListFragment,
            item: Any?,
            onPositive: () -> Unit
        ) {
            var elementWord = ""
            var bankName: String? = null
            val inflater: LayoutInflater = fragment.layoutInflater
            // The fragment's root view is passed only so the layout parameters resolve;
            // attachToRoot is false, so the dialog owns the inflated view.
            val view = inflater.inflate(
                R.layout.banking_dialog_remove_card_account,
                fragment.view as ViewGroup, false
            )
            val number = when (item) {
                is BankAccount -> {
                    elementWord = fragment.getString(R.string.account)
                    bankName =
                        fragment.bankIins?.let { accountLogoName(item.iban, it) }
                    item.iban
                }
                is BankCard -> {
                    elementWord = fragment.getString(R.string.card)
                    bankName = fragment.bankIins?.let { cardLogoName(item.pan, it) }
                    item.pan
                }
                else -> ""
            }

            view.findViewById<TextView>(R.id.dialog_content).text =
                String.format(fragment.getString(R.string.delete_bank_account_card_question), elementWord)
            view.findViewById<MaterialTextView>(R.id.dialog_suggestion).text =
                String.format(fragment.getString(R.string.delete_bank_account_card_description), elementWord, fragment.getString(R.string.brand_name))
            view.findViewById<MaterialTextView>(R.id.account_number).text = number

            if (bankName != null) {
                try {
                    // getIdentifier returns 0 when no drawable has that name, and getDrawable(0)
                    // then throws. The catch below handles that, and the default logo in the
                    // layout stays in place.
                    val logoId = fragment.resources.getIdentifier(bankName, "drawable", fragment.requireContext().packageName)
                    view.findViewById<ImageView>(R.id.bank_logo)
                        .setImageDrawable(fragment.resources.getDrawable(logoId, null))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            MaterialAlertDialogBuilder(fragment.requireContext())
                .setTitle(String.format(fragment.getString(R.string.delete_bank_account_card), elementWord))
                .setView(view)
                .setPositiveButton(
                    String.format(fragment.getString(R.string.delete_account_card), elementWord)
                ) { dialog, _ ->
                    onPositive()
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.dismiss) { dialog, _ ->
                    dialog.dismiss()
                }
                .showDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // viewModel must be set here, before either setup function runs, because both observe its
        // LiveData and call its delete methods.
        viewModel = ViewModelProvider(this).get(BankingViewModel::class.java)

        val listType = arguments?.getString("listType")

        // The two radio-selection modes differ from the plain list modes only by showing
        // button_confirm and passing true to the setup function.
        when (listType) {
            "banking_cards" -> {
                requireActivity().setTitle(getString(R.string.bank_cards))
                setupCardList()
            }
            "banking_accounts" -> {
                requireActivity().setTitle(getString(R.string.bank_accounts))
                setupAccountList()
            }
            "banking_cards_radio_selection" -> {
                requireActivity().setTitle(getString(R.string.bank_cards))
                view.button_confirm.visibility = View.VISIBLE
                setupCardList(true)
            }
            "banking_accounts_radio_selection" -> {
                requireActivity().setTitle(getString(R.string.bank_accounts))
                view.button_confirm.visibility = View.VISIBLE
                setupAccountList(true)
            }
            else -> {
                // A missing or unknown listType leaves the screen straight away, without setting
                // up any list.
                requireActivity().onBackPressed()
            }
        }

        viewModel.messageEvent.observe(
            viewLifecycleOwner,
            Observer(MessageEventHandler(this))
        )
        viewModel.resultEvent.observe(
            viewLifecycleOwner,
            Observer(ResultEventHandler(this))
        )

        button_confirm?.setOnClickListener {
            // If nothing is selected, for example right after a delete cleared the selection, a
            // message is shown and no result is sent.
            if (selectedBank == null) {
                view?.let { showMessage(it, R.string.choose_an_account_card) }
                return@setOnClickListener
            }

            // The result must be set before onBackPressed, so the listener registered under
            // requestKey can read chosenBank once it becomes active again.
            setFragmentResult("requestKey", Bundle().apply {
                putSerializable("chosenBank", selectedBank)
            })
            requireActivity().onBackPressed()
        }

        view.card_banking_cards.setClickEffect()
    }
}
