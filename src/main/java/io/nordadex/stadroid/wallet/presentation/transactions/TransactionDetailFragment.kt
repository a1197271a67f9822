/*
 * Shows the receipt for one wallet record chosen by the fragment arguments. The "type" string
 * picks which view-model loader runs for the "id", and a parcelled donation sent with
 * "hasFullData" is written straight into the donation layout with no loading. Each LiveData result
 * from the view model is passed to its own observer object along with this fragment, and message
 * strings go to showSuccess or showError. receiptType is set with the loader choice and read by
 * getReceiptWithTitle, so it must be assigned before that call.
 */
package io.nordadex.stadroid.wallet.presentation.transactions

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.exbito.app.R
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.more.charity.data.model.DonationResponse
import io.nordadex.stadroid.util.UserSettings
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_transaction_detail.*
import kotlinx.android.synthetic.main.fragment_transaction_detail.view.*
import app.banking.ui.stripTrailingZeros
import views.ViewUtils.showError
import views.ViewUtils.showSuccess
import app.ui3.formatAmount
import app.ui3.formatDateTime
import app.ui3.loadCurrencyIcon

@AndroidEntryPoint
class TransactionDetailFragment : Hilt_TransactionDetailFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so the symbol and loaded results
     * survive configuration changes.
     */
    val viewModel: TransactionDetailViewModel by viewModels()
    /**
     * Assigned in onViewCreated by the type branch or the donation branch. An unknown type with no
     * donation leaves it unset, and reading it then throws.
     */
    lateinit var receiptType: String

    @Inject
    lateinit var userSettings: UserSettings

    /**
     * The launcher has to be registered before the fragment reaches the started state, so it is
     * created as a field. A denial shows an error; a grant does nothing further here.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (!isGranted) {
            showError(requireView(), getString(R.string.permission_denied))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().title = getString(R.string.transaction_receipt)
        val btnContainer = view.layout_receipt_button
        btnContainer.isVisible = false
        // Set before any load, because the view model's lazy currency reads symbol on first
        // access.
        arguments?.getString("symbol")?.let { viewModel.symbol = it }
        arguments?.let {
            // getLong returns 0 when "id" is missing, so a loader can still run with id 0.
            val id = it.getLong("id")
            // "transaction" and "cashin" both load a banking transaction. A null or unknown type
            // falls to else, which loads nothing.
            when (arguments?.getString("type").let { t -> t }) {
                "transaction" -> {
                    viewModel.loadBankingTransaction(id)
                    receiptType = getString(R.string.banking_transaction)
                }
                "cashin" -> {
                    viewModel.loadBankingTransaction(id)
                    receiptType = getString(R.string.banking_transaction)
                }
                "deposit" -> {
                    viewModel.loadDeposit(id)
                    receiptType = getString(R.string.cryptocurrency_deposit)
                }
                "withdraw" -> {
                    viewModel.loadWithdraw(id)
                    receiptType = getString(R.string.cryptocurrency_withdraw)
                }
                "swap" -> {
                    viewModel.loadSwapTransactions(id)
                    receiptType = getString(R.string.swap)
                }


                else -> {

                }
            }
        }

        if (arguments !=null){
           // The donation branch runs only when "hasFullData" is true and a "donate" key is
           // present. It runs after the type branch, so it overrides receiptType.
           if(requireArguments().getBoolean("hasFullData", false)) {
               if (requireArguments().containsKey("donate")) {
               val donation = requireArguments().getParcelable<DonationResponse>("donate")
              donation?.let {
                  // Making this layout visible also matters when sharing: getReceiptWithTitle
                  // falls back to donate_receipt.
                  donate_receipt.isVisible = true


                  text_donation_id.text =
                      donation.id.toString()
                  text_charity_name.text =
                      donation.charityName
                  // The net amount is formatted with the donation's own currency, then trailing
                  // zeros are stripped.
                  text_donate_amount.text =
                      stripTrailingZeros(
                          formatAmount(
                              donation.netAmount,
                              viewModel.findCurrency(donation.currencySymbol)
                          )
                      )
                  loadCurrencyIcon(
                      icon_donate_amount,
                      donation.currencySymbol
                  )
                  // The equivalent amount is always shown in the fixed "IRR" currency, whatever
                  // the donation currency is.
                  text_donate_equivalent.text =
                      stripTrailingZeros(
                          formatAmount(
                              donation.criterionNetAmount,
                              viewModel.findCurrency("IRR")
                          )
                      )
                  loadCurrencyIcon(
                      icon_donate_equivalent,
                      "IRR"
                  )
                  text_donate_date.text =
                      formatDateTime(donation.createdAt)
                  // Shows the button row that was hidden at the start, once the donation fields
                  // are filled.
                  layout_receipt_button.isVisible = true
              }

               // This is set even when the parcel is null and no donation fields were filled.
               receiptType = getString(R.string.donate)
           }

           }
        }

        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed. Each
        // emission builds a new observer object.
        viewModel.bankingTransactionResult.observe(viewLifecycleOwner) {
            app.kyc.async.FragmentObserver2(this, view, 6).onChanged(it)
        }
        viewModel.depositResult.observe(viewLifecycleOwner) {
            app.observers2.ObserverDispatcher2(this, view, 5).onChanged(it)
        }
        viewModel.withdrawResult.observe(viewLifecycleOwner) {
            app.observers.ResultObserver(this, view, 7).onChanged(it)
        }
        viewModel.swapResult.observe(viewLifecycleOwner) {
            app.ui.observers.ObserverDispatcher(this, 19).onChanged(it)
        }

        // The literal "done" means success. Any other text is shown as an error, and null shows
        // the generic problem message.
        viewModel.messageLiveData.observe(viewLifecycleOwner) {
            if (it == "done") {
                showSuccess(requireView(),
                    getString(R.string.submitted_wait_for_admin_approval))
            } else if (it != null) {
                showError(requireView(), it)
            } else {
                showError(requireView(), getString(R.string.problem_occurred_toast))
            }
        }


        // Only asks for the permission; feedback appears here only on a denial.
        save_to_gallery.setOnClickListener {
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        // the receipt's image, in the share viewer (ClickActionListener's receipt case)
        share_receipt.setOnClickListener(app.authentication.register.ClickActionListener(view, this, 12))

    }

    /**
     * Builds a plain-text send chooser that uses the receipt title as EXTRA_TITLE, and only when a
     * receipt view is found.
     */
    private fun shareReceipt() {
        val result = getReceiptWithTitle()
        result.first?.let {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TITLE, result.second)
            startActivity(Intent.createChooser(shareIntent, "Share Receipt"))
        }
    }

    // The first visible receipt layout, falling back to the donation receipt.
    fun getReceiptWithTitle() :Pair<View?,String>{
        val receipt =
            (transaction_receipt.takeIf { it.isVisible }
                ?: swap_receipt.takeIf { it.isVisible }
                ?: donate_receipt)
        // For example, the receipt string, a space, then the swap string for a swap record.
        val title = getString(R.string.receipt) + " " + receiptType
        return Pair(receipt,title)
    }


    /**
     * Inflates without attaching to the container; the synthetic view accessors used in
     * onViewCreated read from this view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        inflater.inflate(R.layout.fragment_transaction_detail, container, false)

    companion object{
       const val  DEFAULT_CODE = 0
    }

    /**
     * Returns null before the view is created or after it is destroyed.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)
}
