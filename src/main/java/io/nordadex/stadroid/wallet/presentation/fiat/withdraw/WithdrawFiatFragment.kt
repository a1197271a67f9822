/*
 * Builds the IRR withdrawal screen and shares FiatSharedViewModel with the other destinations of
 * the wallet navigation graph. onViewCreated starts the view-model loads. It then attaches
 * LiveData observers, text watchers, click listeners and a fragment-result listener, most of them
 * helper objects that are handed this fragment. Views are looked up through findCachedView, whose
 * cache lives from view creation until onDestroyView. onResume re-checks the session and refreshes
 * the user, and onDetach clears shared bank-account state so the next visit starts empty.
 */
package io.nordadex.stadroid.wallet.presentation.fiat.withdraw

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope

import app.observers.FragmentObserver
import app.observers.FragmentEventObserver
import app.observers.ResultObserver2

import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar

import dagger.hilt.android.AndroidEntryPoint

import app.withdraw.WithdrawAmountToggleListener
import app.withdraw.BankAccountsObserver
import app.withdraw.WithdrawActionClickListener
import app.withdraw.WithdrawFiatClickListener
import app.withdraw.AmountInputListener
import app.withdraw.AmountTextWatcher as AmountWordsWatcher
import app.withdraw.CommissionUpdater
import app.withdraw.AmountValidator
import app.withdraw.CommissionValidator

import app.observers2.DispatchingObserver

import io.nordadex.stadroid.ui.BankIIN
import io.nordadex.stadroid.ui.findIconByIban as findBankLogoName
import io.nordadex.stadroid.ui.readBanks as loadIINListFromResource
import io.nordadex.stadroid.ui.widget.TextInputLayout
import io.nordadex.stadroid.util.ShowAssetToggleManager
import io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel

import java.math.BigDecimal
import androidx.lifecycle.asLiveData
import io.nordadex.stadroid.profile.banking.data.model.BankAccount

import javax.inject.Inject

import kotlin.jvm.internal.Ref

import app.ext.backPress

import colors.ColorResolver

import app.numbertext.NumberToWordsConverter

import app.dispatch.CallbackRouter
import app.dispatch.MultiListener

import app.authentication.register.DispatchingObserver as PaymentMethodsObserver

import extensions.currencyName
import app.ui3.loadCurrencyIcon
import app.ui3.setLoading
import extensions.toStyledText

import app.ui4.AmountTextWatcher
import views.debounce

import app.observer.CallbackObserver

import app.liveness.DispatchingClickListener

import app.ui.observers.ActionClickListener2

import app.profile.coroutines.ClickHandler

import app.kyc.async.FragmentObserver2

@AndroidEntryPoint
class WithdrawFiatFragment : Hilt_WithdrawFiatFragment() {

    /**
     * Maps view ids to views found by findCachedView. Only non-null results are stored, and the
     * map is cleared in onDestroyView so views from a destroyed hierarchy are never returned.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Scoped to the R.id.wallet graph, so this instance outlives the fragment while the graph is
     * on the back stack; that is why onDetach resets fields on it.
     */
    val viewModel: FiatSharedViewModel by hiltNavGraphViewModels(R.id.wallet)
    /**
     * Assigned in onViewCreated; calling updateShebaBankIcon before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bankIIN: List<BankIIN>
    @JvmField
    var currencySymbolRes = 0


    @Inject
    lateinit var showAssetToggleManager: ShowAssetToggleManager

    // Shows the bank logo matching the given sheba number as the input's start icon
    fun updateShebaBankIcon(shebaNumber: String) {
        val logoName = findBankLogoName(shebaNumber, bankIIN)
        // A null logo name becomes resource id 0, the same value getIdentifier returns when no
        // drawable has that name, so unknown banks pass 0 to the start icon.
        val iconRes = if (logoName != null)
            resources.getIdentifier(logoName, "drawable", requireActivity().packageName) else 0
        (findCachedView(R.id.textinput_sheba_number) as TextInputLayout).setStartIconDrawable(iconRes)
    }

    override fun onDetach() {
        super.onDetach()
        // postValue is asynchronous, so the null reaches observers on a later main-thread pass;
        // together with dropping bankAccount this keeps a later visit from seeing the previous
        // accounts and selection.
        viewModel.bankAccountsResult.postValue(null)
        viewModel.bankAccount = null
    }

    override fun onResume() {
        super.onResume()
        requireActivity().setTitle(R.string.withdraw_toolbar_title)

        // Without a token the screen pops back with a login message and returns before any user
        // request is made.
        if (viewModel.userSettings.jwtToken == null) {
            backPress(R.string.login_again)
            return
        }
        if(isAdded){
            viewModel.getUser()

        }
        // onResume runs on every return to the screen; without removing first, each return would
        // add one more observer, and every userState change would be handled that many times.
        viewModel.userState.removeObservers(viewLifecycleOwner)
        viewModel.userState.observe(viewLifecycleOwner ,DispatchingObserver(this, 15))

    }

    override fun onViewCreated(view: View , savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads are started before the observers are attached; LiveData hands the latest value to
        // an observer once it becomes active, so results that arrive early are not lost.
        viewModel.prepare()

        viewModel.receiveCurrencies()

        viewModel.cryptoFinancialResult.observe(viewLifecycleOwner,FragmentObserver(this, 13))




        viewModel.remain24hDepositAmountEvent.observe(
            viewLifecycleOwner,FragmentEventObserver(this, 17)
        )

        // Must run before updateShebaBankIcon, which searches this list.
        bankIIN = loadIINListFromResource(requireContext())
        currencySymbolRes =
            resources.getIdentifier("IRR", "string", context?.packageName)
        view.findViewById<TextInputLayout>(R.id.textinput_withdraw_amount)
            .setSuffixText(getString(currencySymbolRes) + " ")
        view.findViewById<AppCompatTextView>(R.id.text_wallet_details_symbol).setText("IRR")
        findCachedView(R.id.layout_withdraw_total)!!
            .findViewById<AppCompatTextView>(R.id.text_wallet_rial_symbol).text = currencyName("IRR", requireContext())

        loadCurrencyIcon(
            view.findViewById<AppCompatImageView>(R.id.icon_withdraw_symbol),
            "IRR"
        )

        lifecycle.addObserver(showAssetToggleManager)
        showAssetToggleManager.attachViews(
            findCachedView(R.id.text_wallet_total_amount) as AppCompatTextView,
            findCachedView(R.id.show_balance_value_toggle) as AppCompatImageView,
            findCachedView(R.id.usdtEquivalent) as AppCompatTextView

        )

        // Validation of the amount goes through debounce with a 2000 ms window on the view
        // lifecycle scope rather than being called directly from the watcher.
        val amountInputListener = AmountInputListener(
            view,
            debounce(
                2000L,
                viewLifecycleOwner.lifecycleScope,
                { AmountValidator(this).invoke(it) }
            )
        )



        // This field gets several watchers: this one feeds validation, the one below feeds
        // commission, and in IRR mode a third one is added.
        val textWatcher = AmountTextWatcher(
            view.findViewById(R.id.text_withdraw_amount),
            viewModel.rialCurrency,
            { amountInputListener.invoke(it) }
        )
        view.findViewById<TextInputEditText>(R.id.text_withdraw_amount).addTextChangedListener(textWatcher)

        // Unlike the validation debounce, this one uses the fragment's lifecycleScope, not the
        // view's.
        val debouncedCommission = debounce<String>(
            2000L,
            lifecycleScope,
            { CommissionValidator(this).invoke(it) }
        )

        // Mutable holder shared by CommissionUpdater and the cashoutResult observer below, so both
        // see one amount; it starts at zero.
        val withdrawAmountToman = Ref.ObjectRef<BigDecimal>()
        withdrawAmountToman.element = BigDecimal.ZERO

        val tomanTextWatcher = AmountTextWatcher(
            findCachedView(R.id.text_withdraw_amount) as TextInputEditText,
            viewModel.rialCurrency,
            { CommissionUpdater(withdrawAmountToman, debouncedCommission, this).invoke(it) }
        )
        (findCachedView(R.id.text_withdraw_amount) as TextInputEditText).addTextChangedListener(
            tomanTextWatcher
        )

        viewModel.cashoutResult.observe(viewLifecycleOwner,ResultObserver2(
            this,
            withdrawAmountToman,
            4
        ))

        // Registered with this fragment as lifecycle owner, so the FragmentManager removes the
        // listener when the fragment is destroyed.
        this.parentFragmentManager.setFragmentResultListener(
            "result_listener_request_key",
            this, MultiListener(this,13)
        )

        viewModel.paymentMethods.observe(viewLifecycleOwner,PaymentMethodsObserver(this, 22))


        (findCachedView(R.id.sheba_number) as MaterialAutoCompleteTextView).setOnClickListener(WithdrawActionClickListener(this , 1))

        // One list instance is passed to both the selectedBankAccount observer and
        // BankAccountsObserver, so they work on shared contents.
        val paymentMethods = ArrayList<BankAccount>()


        viewModel.selectedBankAccount.observe(viewLifecycleOwner,ResultObserver2(
            this,
            paymentMethods,
            3))

        viewModel.accountDailyLimitResult.observe(viewLifecycleOwner,CallbackObserver(this, 17))


        viewModel.bankAccountsResult.observe(viewLifecycleOwner,
            BankAccountsObserver(
            view,
            this,
            paymentMethods
        )
        )

        (view.findViewById<TextView>(R.id.text_view_all)).setOnClickListener(ClickHandler(this , 7))

        val floatingDottedProgressBar = findCachedView(R.id.loading_view) as DilatingDotsProgressBar
        // The loading indicator is shown before balanceOverview has delivered anything.
        setLoading(floatingDottedProgressBar ,true)

        viewModel.balanceOverview.observe(viewLifecycleOwner,
            FragmentObserver2(
            this, view, 5
        )
        )

        view.findViewById<AppCompatImageView>(R.id.show_balance_value_toggle)
            .setOnClickListener(DispatchingClickListener(this,25))

        viewModel.cashoutCommissionResult.observe(viewLifecycleOwner,CallbackRouter(this, 18))

        view.findViewById<MaterialButton>(R.id.button_next).setOnClickListener(ActionClickListener2(this, view, 12))
        view.findViewById<AppCompatCheckBox>(R.id.check_select_maximum)
            .setOnCheckedChangeListener(WithdrawAmountToggleListener(view, this))
        view.findViewById<MaterialButton>(R.id.button_add_bank_account)
            .setOnClickListener(WithdrawFiatClickListener(this , 0))
        view.findViewById<AppCompatImageView>(R.id.show_balance_value_toggle)
            .setOnClickListener(WithdrawFiatClickListener(this,1))

        if (viewModel.userSettings.getCryptocurrencyMainFiat() == "IRR") {
            // Unlike withdrawAmountToman, this holder is left with a null element at first.
            val withdrawAmountRial = Ref.ObjectRef<BigDecimal>()

            val numberToWordsConverter = NumberToWordsConverter(requireContext())

            view.findViewById<TextInputEditText>(R.id.text_withdraw_amount).addTextChangedListener(
                AmountWordsWatcher(withdrawAmountRial, numberToWordsConverter, view)
            )
        }


        val userSettings = viewModel.userSettings
        // Rules come from shared preferences under rialWithdrawRules; a null or empty list hides
        // the card and leaves warning_info untouched.
        val rules = userSettings.readStringList(userSettings.sharedPref, "rialWithdrawRules", emptyList())
        (findCachedView(R.id.rialWithdrawWarningRules) as MaterialCardView).setVisibility(
            if (rules != null && rules.isNotEmpty()) View.VISIBLE else View.GONE
        )
        val text = SpannableStringBuilder()

        if (rules != null && rules.isNotEmpty()) {


            // Each rule is styled and followed by a newline, so two rules a and b give "a\nb\n",
            // with a trailing line break after the last one.
            for (rule in rules) {
                text.append(
                    toStyledText(
                        rule,
                        requireContext(),
                        ColorResolver.getColor(resources, R.color.primary_black),
                        2
                    )
                )
                text.append('\n')
            }

            // The double bang means the layout must contain warning_info whenever rules exist.
            findCachedView(R.id.warning_info)!!.let {
                val materialtextView = it as MaterialTextView
                materialtextView.setText(text)
            }
        }
        // Either a null settings object or a null or empty withdraw string hides the layout; the
        // text is assigned either way, null included.
        val settings = viewModel.userSettings.getIrrWarning()



        val withdraw = settings?.withdraw

        (findCachedView(R.id.withdrawWarningLayout) as ConstraintLayout).setVisibility(
            if(withdraw != null && withdraw.isNotEmpty()) View.VISIBLE else View.GONE
        )
        (findCachedView(R.id.withdrawWarningText) as MaterialTextView).text = withdraw
    }

    /**
     * Does nothing once the view is gone. Enabling also clears the amount error, while disabling
     * leaves any existing error in place.
     */
    fun setNextButtonEnabled(enabled: Boolean) {
        view?.findViewById<MaterialButton>(R.id.button_next)?.isEnabled = enabled
        if (enabled) {
            view?.findViewById<TextInputLayout>(R.id.textinput_withdraw_amount)?.error = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,

        container: ViewGroup?,

        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot must be false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_withdraw_fiat, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references to the destroyed views; the next onViewCreated fills the cache again
        // from the new hierarchy.
        viewCache.clear()
    }

    /**
     * A hit is returned at once. A miss searches the current view, and only a non-null result is
     * cached, so ids that are missing are looked up again next time. Before onCreateView or after
     * onDestroyView this returns null.
     */
    fun findCachedView(id: Int): View? {
        var result = viewCache.get(id)

        if (result == null) {
            result = view?.findViewById(id)

            if (result != null) {
                viewCache[id] = result
            }
        }

        return result
    }

    companion object {
        // Read by the dispatchers that serve this screen
        const val INITIAL_INDEX = 0
    }
}
