/*
 * Shows the user's bank accounts and bank cards in two lists on a settings screen, each fed by a
 * LiveData from BankingViewModel and drawn by adapters that receive the bank IIN list for
 * bank-name lookup. onViewCreated sets up each list, its card container, its "see all" and "add"
 * navigation buttons and its click handler, then observes the view model's card and account event
 * streams with handlers built from this fragment. The companion's showDeleteDialog builds one
 * confirmation dialog for either an account or a card and runs the caller's callback only when the
 * positive button is pressed. The IIN list is loaded lazily through bankIins and shared by both
 * adapters and the dialog.
 */
package io.nordadex.stadroid.profile.banking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.x_2
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import banking.AccountItemCallback
import banking.AccountViewBinder
import banking.BankAccountAdapter
import banking.BankAccountClickHandler
import banking.BankCardAdapter
import banking.BankCardClickHandler
import banking.BankingEventHandler
import banking.BankingStatusHandler
import banking.BankingViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import errors.unjustifiedSilence
import io.nordadex.stadroid.R
import io.nordadex.stadroid.data.BankAccount
import io.nordadex.stadroid.data.BankCard
import io.nordadex.stadroid.profile.BaseSettingFragment
import io.nordadex.stadroid.ui.BankIIN
import observers.ViewModelObserver
import utils.BankNameResolver
import utils.ReferralListItemDiff
import utils.showDialog
import utils.toListAdapter
import views.setupCard

class BankingInfoFragment : BaseSettingFragment() {

    private lateinit var viewModel: BankingViewModel
    /**
     * Backing store for bankIins; stays null until the first read.
     */
    private var cachedBankIins: List<BankIIN>? = null

    // Loads the bank IIN list on first use and keeps it for later calls.
    private val bankIins: List<BankIIN>?
        get() = unjustifiedSilence {
            // The list is reloaded both when nothing is cached and when the cached list is empty,
            // so an empty result is retried on every read instead of being kept; a null from
            // loadBankIins throws at the !! inside the unjustifiedSilence block.
            if (cachedBankIins == null || cachedBankIins?.isNotEmpty() == false) {
                cachedBankIins =
                    BankNameResolver.loadBankIins(requireContext())!!
            }
            cachedBankIins
        }

    companion object {

        /**
         * Lives in the companion, so the fragment is passed in; item is expected to be a
         * BankAccount or BankCard, and any other type gives a dialog with an empty number, no logo
         * and an empty word in every formatted text.
         */
        private fun showDeleteDialog(fragment: BankingInfoFragment, item: Any, onConfirm: () -> Unit) {
            val inflater = fragment.layoutInflater
            // Inflated against the fragment's root for layout params but not attached, because the
            // dialog hosts it; the cast throws if the fragment has no view yet.
            val xmlView =
                inflater.inflate(
                    R.layout.banking_dialog_remove_card_account,
                    fragment.view as ViewGroup,
                    false
                )

            // Set to the localized word for "account" or "card" and substituted into the title,
            // content, suggestion and positive button texts below.
            var bankCardOrAccount = ""
            val bankName: String?
            val accountCardNumber: String

            when (item) {
                is BankAccount -> {
                    bankCardOrAccount = fragment.getString(R.string.account)
                    accountCardNumber = item.iban
                    // bankName stays null when the IIN list is unavailable, which skips the logo
                    // step further down.
                    bankName = fragment.bankIins?.let {
                        BankNameResolver.resolveBankName(
                            item.iban,
                            it
                        )
                    }

                }


                is BankCard -> {
                    bankCardOrAccount = fragment.getString(R.string.card)
                    accountCardNumber = item.pan
                    bankName = fragment.bankIins?.let {
                        // Cards are resolved from the PAN with the card resolver, while accounts
                        // above use the IBAN.
                        BankNameResolver.resolveCardBankName(
                            item.pan,
                            it
                        )
                    }

                }
                else -> {
                    accountCardNumber = ""
                    bankName = null
                }
            }

            val dialogContent = xmlView.findViewById<TextView>(R.id.dialog_content)
            // The first placeholder receives the account/card word; for example, a string holding
            // one %s yields "... card ..." for a BankCard.
            dialogContent.text =
                fragment.getString(R.string.delete_bank_account_card_question).format(
                    bankCardOrAccount
                )

            val dialogSuggestion = xmlView.findViewById<MaterialTextView>(R.id.dialog_suggestion)
            // Two arguments are filled in order: the account/card word first, the brand name
            // second, so the resource string needs its placeholders in that order.
            dialogSuggestion.text =
                fragment.getString(R.string.delete_bank_account_card_description)
                    .format(
                        bankCardOrAccount,
                        fragment.getString(R.string.brand_name)
                    )

            val accountNumber = xmlView.findViewById<MaterialTextView>(R.id.account_number)
            accountNumber.text = accountCardNumber

            if (bankName != null) {
                try {
                    // The resolved bank name is used directly as a drawable resource name;
                    // getIdentifier returns 0 when no such drawable exists, getDrawable then
                    // throws, and the catch only logs it, so the dialog still opens without a
                    // logo.
                    val bankLogoId =
                        fragment.resources.getIdentifier(
                            bankName,
                            "drawable",
                            fragment.requireContext().packageName
                        )
                    val bankLogo = xmlView.findViewById<ImageView>(R.id.bank_logo)
                    bankLogo.setImageDrawable(ResourcesCompat.getDrawable(fragment.resources, bankLogoId, null))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            val alertBuilder = MaterialAlertDialogBuilder(fragment.requireContext()).apply {
                setTitle(fragment.getString(R.string.delete_bank_account_card).format(bankCardOrAccount))
                setView(xmlView)
                setPositiveButton(
                    fragment.getString(R.string.delete_account_card).format(bankCardOrAccount)
                ) { dialog, _ ->
                    onConfirm()
                    dialog.dismiss()
                }
                setNegativeButton(R.string.dismiss) { dialog, _ ->
                    dialog.dismiss()
                }
            }

            alertBuilder.showDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_banking_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the instance survives configuration changes of this screen.
        viewModel = ViewModelProvider(this).get(BankingViewModel::class.java)
        setTitle(getString(R.string.banking_info))

        // Reading bankIins here triggers the first IIN load; the card adapter below gets the same
        // list and flag.
        val bankAccountAdapter = BankAccountAdapter(bankIins, true)
        view.findViewById<RecyclerView>(R.id.list_banking_accounts)?.let { bountList ->
            bountList.layoutManager = LinearLayoutManager(requireContext())
            // The account list is wrapped into a list adapter with a diff callback, whereas the
            // card list below uses BankCardAdapter directly.
            bountList.adapter = bankAccountAdapter.toListAdapter(
                ReferralListItemDiff(AccountItemCallback(this), AccountViewBinder(view))
            )
            bountList
                .addItemDecoration(
                    DividerItemDecoration(
                        requireContext(), DividerItemDecoration.VERTICAL
                    ).apply {
                        // The divider comes from a platform resource, so the !! only satisfies the
                        // nullable return type.
                        setDrawable(
                            ResourcesCompat.getDrawable(
                                resources, android.R.drawable.divider_horizontal_bright, null
                            )!!
                        )
                    }
                )
        }

        val bankingAccountsCard = view.findViewById<MaterialCardView>(R.id.card_banking_accounts)
        bankingAccountsCard.setupCard()
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed and resume with
        // a new view.
        viewModel.accounts.observe(viewLifecycleOwner, x_2(bankAccountAdapter, view))
        view.findViewById<MaterialButton>(R.id.see_all_banking_accounts)?.setOnClickListener {
            findNavController().navigate(
                BankingInfoFragmentDirections
                    .actionBankingInfoFragmentToBankingAccountsFragment()
            )
        }
        view.findViewById<MaterialButton>(R.id.add_banking_account)?.setOnClickListener {
            findNavController().navigate(
                BankingInfoFragmentDirections
                    .actionBankingInfoFragmentToAddBankingAccountFragment()
            )
        }

        // Account clicks go to BankAccountClickHandler, which receives only this fragment.
        bankAccountAdapter.clickListener = BankAccountClickHandler(this)

        val bankingCardsAdapter = BankCardAdapter(bankIins, true)
        // The card list is looked up three times without a null check, unlike the account list, so
        // the layout must contain list_banking_cards or these lines throw.
        view.findViewById<RecyclerView>(R.id.list_banking_cards).layoutManager =
            LinearLayoutManager(requireContext())
        view.findViewById<RecyclerView>(R.id.list_banking_cards).adapter = bankingCardsAdapter
        view.findViewById<RecyclerView>(R.id.list_banking_cards)
            .addItemDecoration(
                DividerItemDecoration(
                    requireContext(), DividerItemDecoration.VERTICAL
                ).apply {
                    setDrawable(
                        ResourcesCompat.getDrawable(
                            resources, android.R.drawable.divider_horizontal_bright, null
                        )!!
                    )
                }
            )

        val bankingCardsCard = view.findViewById<MaterialCardView>(R.id.card_banking_cards)
        bankingCardsCard.setupCard()
        viewModel.cards.observe(
            viewLifecycleOwner,
            ViewModelObserver(bankingCardsAdapter, view)
        )
        // No safe call here, so see_all_banking_cards must exist in the layout as well.
        view.findViewById<MaterialButton>(R.id.see_all_banking_cards).setOnClickListener {
            findNavController().navigate(
                BankingInfoFragmentDirections
                    .actionBankingInfoFragmentToBankingCardsFragment()
            )
        }
        view.findViewById<MaterialButton>(R.id.add_banking_card)?.setOnClickListener {
            findNavController().navigate(
                BankingInfoFragmentDirections
                    .actionBankingInfoFragmentToAddBankingCardFragment()
            )
        }

        // Unlike the account handler, the card click handler also receives the adapter and the
        // root view.
        bankingCardsAdapter
            .clickListener = BankCardClickHandler(
            bankingCardsAdapter,
            view,
            this
        )

        // Card events go to BankingEventHandler and account events to BankingStatusHandler, both
        // tied to the view lifecycle like the list observers.
        viewModel.cardEvents.observe(
            viewLifecycleOwner,
            Observer(
                BankingEventHandler(
                    this
                )
            )
        )

        viewModel.accountEvents.observe(
            viewLifecycleOwner,
            Observer(
                BankingStatusHandler(
                    this
                )
            )
        )
    }
}
