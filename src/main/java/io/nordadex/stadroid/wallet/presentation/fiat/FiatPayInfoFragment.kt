/*
 * Shows the confirmation screen for a rial deposit or withdrawal and sends the request when the
 * user pays. The amount, bank id and transaction type come from the fragment arguments, and the
 * type decides which layout parts show and which view-model calls run. State is shared through a
 * view model scoped to the wallet navigation graph. The selected payment method is read from it
 * both to request a commission and to send the deposit or withdraw. Commission results arrive
 * through LiveData and fill the commission and total fields, and a newly posted successful deposit
 * result closes the screen.
 */
package io.nordadex.stadroid.wallet.presentation.fiat

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import app.ext.loadDrawableByName
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.ui.BankIIN
import io.nordadex.stadroid.ui.findIconByIban
import io.nordadex.stadroid.ui.findIconByPan
import io.nordadex.stadroid.util.ShowAssetToggleManager
import java.math.BigDecimal
import javax.inject.Inject
import app.ui3.formatAmount
import app.ui3.loadCurrencyIcon

@AndroidEntryPoint
class FiatPayInfoFragment : Hilt_FiatPayInfoFragment(R.layout.fiat_payinfo) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Scoped to the wallet navigation graph, so fragments in that graph share one instance; the
     * selected payment method read below is set through it.
     */
    val viewModel: FiatSharedViewModel by hiltNavGraphViewModels(R.id.wallet)
    /**
     * Filled from the "amount" argument and parsed with BigDecimal later, so it must hold a plain
     * number.
     */
    lateinit var amount: String
    private lateinit var bankId: String
    private lateinit var type: String
    /**
     * Public read-only view of the type argument, either "trxTypeDeposit" or "trxTypeWithdraw" in
     * the branches below.
     */
    val transactionType get() = type
    /** The amount the pay click sends. */
    fun paymentInfo(): String = amount

    @Inject
    lateinit var bankIIN: List<BankIIN>

    @Inject
    lateinit var showAssetToggleManager: ShowAssetToggleManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        if (args != null) {
            // A missing "amount" key falls back to "0", but a missing bank id or type throws
            // instead.
            amount = args.getString("amount", "0")
            bankId = args.getString("bankId") ?: throw Exception("pan or iban is null")
            type =
                args.getString("transactionType") ?: throw Exception("transaction type error")
        }
        // Any type other than these two strings leaves the layout at its defaults, and the click
        // and commission code below then takes the withdraw path.
        if (type == "trxTypeDeposit") {
            view.findViewById<MaterialCardView>(R.id.card_withdraw_limit_msg).visibility =
                View.VISIBLE
            view.findViewById<TextView>(R.id.label_bank_card).text = getString(R.string.bank_card)
            view.findViewById<MaterialButton>(R.id.button_payment).text =
                getString(R.string.payment)
        } else if (type == "trxTypeWithdraw") {
            view.findViewById<View>(R.id.layout_withdraw_total).visibility = View.VISIBLE
            view.findViewById<MaterialTextView>(R.id.label_payment_msg).visibility = View.GONE
            view.findViewById<TextView>(R.id.label_bank_card).text =
                getString(R.string.bank_account)
            view.findViewById<AppCompatTextView>(R.id.text_wallet_details_symbol).text = "IRR"
            loadCurrencyIcon(
                view.findViewById<AppCompatImageView>(R.id.icon_withdraw_symbol),
                "IRR"
            )
            view.findViewById<MaterialButton>(R.id.button_payment).text =
                getString(R.string.withdraw)

            // The toggle manager is registered as a lifecycle observer before it is bound to the
            // balance text and its eye icon.
            lifecycle.addObserver(showAssetToggleManager)
            view.findViewById<AppCompatImageView>(R.id.show_balance_value_toggle).setOnClickListener {
                viewModel.toggleTotalBalanceVisibility()
            }
            showAssetToggleManager.bind(
                view.findViewById<AppCompatTextView>(R.id.text_wallet_total_amount),
                view.findViewById<AppCompatImageView>(R.id.show_balance_value_toggle)
            )
        }
        view.findViewById<TextView>(R.id.text_pan_iban).text = getBankId()

        // For example, amount "1500000" is parsed to BigDecimal, formatted with the rial currency
        // settings and followed by a space and the IRR label.
        view.findViewById<TextView>(R.id.text_amount_value).text =
            formatAmount(BigDecimal(getAmount()), viewModel.rialCurrency) +
                    " " + getString(R.string.IRR_amount)

        // An IBAN starts with the country code, anything else is treated as a card number
        val bankIcon: String = if (getBankId().startsWith(getString(R.string.iban_country_code))) {
            // A bank id with no matching icon becomes an empty name rather than null.
            getBankId().findIconByIban(bankIIN).orEmpty()
        } else {
            getBankId().findIconByPan(bankIIN).orEmpty()
        }
        view.findViewById<AppCompatImageView>(R.id.image_bank).loadDrawableByName(bankIcon)

        if (getTransactionType() == "trxTypeWithdraw") {
            // Only withdrawals show the wallet's available balance, and it is refreshed each time
            // the balance overview changes.
            viewModel.balanceOverview.observe(viewLifecycleOwner) { virInfo ->
                view.findViewById<AppCompatTextView>(R.id.text_wallet_total_amount).text =
                    formatAmount(virInfo.available, viewModel.rialCurrency)
            }
        }

        // The value held before observing is captured because LiveData hands its last value to a
        // new observer. The identity check (!==) then lets only a result posted after this screen
        // opened trigger navigateUp, not an older success.
        val earlierDepositResult = viewModel.depositResult.value
        viewModel.depositResult.observe(viewLifecycleOwner) { result ->
            if (result !== earlierDepositResult && result.peekContent() is ApiResult.Success<*>) {
                findNavController().navigateUp()
            }
        }

        view.findViewById<MaterialButton>(R.id.button_payment).setOnClickListener {
            if (getTransactionType() == "trxTypeDeposit") {
                // A deposit is sent only when a payment method is selected, while a withdraw reads
                // the selection with !! and so requires one.
                viewModel.selectedPaymentMethod.value?.let { account ->
                    viewModel.deposit(getAmount(), account.id)
                }
            } else viewModel.withdraw(getAmount(), viewModel.selectedPaymentMethod.value!!.id)

        }

        view.findViewById<AppCompatTextView>(R.id.text_previous_step).setOnClickListener {
            findNavController().navigateUp()
        }

        if (getTransactionType() == "trxTypeDeposit") {
            viewModel.selectedPaymentMethod.value?.let {
                viewModel.getDepositCommission(getAmount(), it.id)
            }
        } else {
            // Withdrawals request the cashout commission and fill the fields from cashoutResult,
            // whereas deposits use the depositCommissionResult observer further down.
            viewModel.getCashoutCommission(getAmount(), viewModel.selectedPaymentMethod.value!!.id)
            viewModel.cashoutResult.observe(viewLifecycleOwner) {
                (it as? ApiResult.Success)?.response?.let {

                    // The commission is turned into a string, its commas are removed, and the
                    // result is parsed back to BigDecimal before formatting.
                    view.findViewById<TextView>(R.id.text_commission_value).text =
                        formatAmount(
                            it.depositCommission.toString().replace(",", "")
                                .toBigDecimal(), viewModel.rialCurrency
                        ) + " " + getString(
                            R.string.IRR_amount
                        )

                    // Total = commission + amount; for example, commission 5000 and amount
                    // "1000000" show 1005000.
                    view.findViewById<TextView>(R.id.text_deposit_value).text =
                        (it.depositCommission + getAmount().toBigDecimal()).let { total ->
                            formatAmount(
                                total, viewModel.rialCurrency
                            )
                        } + " " + getString(
                            R.string.IRR_amount
                        )

                }
            }
        }

        // This is only applied for deposits, and it writes the same two fields as the cashout
        // observer above.
        viewModel.depositCommissionResult.observe(viewLifecycleOwner) { result ->
            if (getTransactionType() != "trxTypeDeposit") return@observe
            // The commission string has its commas removed before parsing, so "12,500" becomes
            // 12500. A non-success result or a null commission returns without touching the
            // fields.
            val commission = (result as? ApiResult.Success)?.response?.commission?.replace(",", "")?.toBigDecimal() ?: return@observe

            view.findViewById<TextView>(R.id.text_deposit_value).text =
                (commission + getAmount().toBigDecimal()).let {
                    formatAmount(
                        it, viewModel.rialCurrency
                    )
                } + " " + getString(
                    R.string.IRR_amount
                )
            view.findViewById<TextView>(R.id.text_commission_value).text =
                formatAmount(commission, viewModel.rialCurrency) + " " + getString(
                    R.string.IRR_amount
                )

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    /**
     * The JvmName avoids a JVM signature clash with the getter Kotlin generates for the public
     * amount property. The same applies below to transactionType, while the private bankId gets no
     * getter.
     */
    @JvmName("amountText")
    private fun getAmount(): String = amount

    private fun getBankId(): String = bankId
    @JvmName("transactionTypeText")
    private fun getTransactionType(): String = type
}
