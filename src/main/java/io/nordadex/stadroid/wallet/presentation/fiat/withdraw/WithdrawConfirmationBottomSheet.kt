/*
 * Shows a confirmation sheet for a withdrawal. It reads the chosen bank account and the converted
 * amount from the wallet-scoped shared view model, then shows the account id, the amount formatted
 * in rials and a bank icon matched against bankIIN. Next it asks the view model for the cash-out
 * commission. Action, retry and icon clicks go to listener objects that take this fragment and a
 * selector. Cash-out and deposit results are observed for as long as the view lives.
 */
package io.nordadex.stadroid.wallet.presentation.fiat.withdraw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.exbito.app.R
import app.databinding.LoadingStateBinding
import app.deposit.ui.CardToCardClickListener
import app.ext.loadDrawableByName
import app.ui3.formatAmount
import app.observer.ClickRouter
import app.observer.ResultObserver
import io.nordadex.stadroid.ui.BankIIN
import io.nordadex.stadroid.ui.findIconByIban
import io.nordadex.stadroid.ui.findIconByPan
import io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel
import java.math.BigDecimal
import app.profile.coroutines.ClickHandler
import app.withdraw.WithdrawResultHandler

class WithdrawConfirmationBottomSheet : Hilt_WithdrawConfirmationBottomSheet() {
    lateinit var binding: LoadingStateBinding

    var amount: String? = null
    /**
     * Filled in onViewCreated from the selected account's iban, and later used to choose the icon
     * lookup.
     */
    lateinit var bankId: String

    private val backStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.wallet)
    }

    // Shared with the other screens of the wallet navigation graph
    val viewModel: FiatSharedViewModel by createViewModelLazy(
        FiatSharedViewModel::class,
        { backStackEntry.viewModelStore },
        factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry) }
    )

    /**
     * Must be assigned before onViewCreated runs, or the icon lookup throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bankIIN: List<BankIIN>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoadingStateBinding.inflate(inflater).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        amount = viewModel.usdtEquivalent.toString()
        // Requires an account to be selected in the shared view model before this sheet opens;
        // otherwise the !! throws NullPointerException.
        bankId = viewModel.bankAccount!!.iban
        binding.detailText.text = bankId
        // The amount string is parsed into a BigDecimal, so it must be numeric or
        // NumberFormatException is thrown. It is formatted with rialCurrency and followed by the
        // IRR label, and a null amount leaves the text empty.
        binding.subtitleText.text = amount?.let {
            "${BigDecimal(it).formatAmount(viewModel.rialCurrency)} ${getString(R.string.IRR_amount)}"
        } ?: ""
        // Ids starting with the IBAN country code are IBANs, anything else is a card number
        val iconName =
            if (bankId.startsWith(getString(R.string.iban_country_code)))
                bankId.findIconByIban(bankIIN)
            else
                bankId.findIconByPan(bankIIN)

        // The name returned by the IBAN or PAN lookup is loaded as a drawable resource.
        view.findViewById<AppCompatImageView>(R.id.image_bank).loadDrawableByName(iconName)
        // The commission is fetched only when there is an amount, and selectedPaymentMethod must
        // already hold a value for its id to be read.
        if (amount != null) {
            viewModel.getCashoutCommission(
                amount!!,
                viewModel.selectedPaymentMethod.value!!.id
            )
        }


        binding.iconView.setOnClickListener(ClickHandler(this, 6))

        binding.actionButton.setOnClickListener(
            ClickRouter(
                this, 27
            )
        )

        binding.retryButton.setOnClickListener(
            CardToCardClickListener(
                this, 1
            )
        )


        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.cashoutResult.observe(viewLifecycleOwner, ResultObserver(this, 21))

        viewModel.depositResult.observe(viewLifecycleOwner, app.ui.EventObserver(WithdrawResultHandler(this)))


    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        // Read by the dispatchers that serve this screen
        const val defaultStyle = 0
    }
}
