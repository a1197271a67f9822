/*
 * Routes LiveData values to one of eight screen-specific handlers, chosen by the integer kind
 * given at construction. One Observer class therefore serves several fragments. Each branch casts
 * the owner fragment, the untyped payload and the emitted value to the types it expects. Most
 * values are an ApiResult, and its Loading, Success, HttpException and NetworkException cases
 * drive view and navigation changes. A mismatched kind, owner or payload is not caught at
 * construction and throws a ClassCastException on the first emission. Most branches reach views
 * through requireView(), so values must only arrive while the owner's view exists.
 */
package app.authentication.register

import android.content.Intent
import android.text.SpannableString
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.coroutines.CurrencyFilterAdapter
import app.util.AppHelpers as EventTracker
import app.ui4.TrackedEvent
import app.ext.backPress
import app.ext.requireAuthenticationWithMessage
import app.ui3.formatAmount
import app.ui3.getCoinName
import app.ui3.setLoading
import app.market.depth.toReadableDistance
import extensions.sortCurrencies
import app.util.AppHelpers
import app.observers2.DashboardObserver
import colors.ColorResources
import app.widget.SnackbarHelper
import spans.formatCurrencySpan
import app.toast.ToastType
import views.hide
import views.show
import views.showToast
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar
import io.nordadex.stadroid.authentication.register.VerifyEmailOrPhoneFragment
import io.nordadex.stadroid.component.toastnotification.ToastNotificationModel
import io.nordadex.stadroid.dashboard.presentation.DashboardFragment
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.data.isCurrencySupported
import io.nordadex.stadroid.data.isNewCurrency
import io.nordadex.stadroid.kyc.presentation.advance.manual.RecordingVideoFragment
import io.nordadex.stadroid.market.data.model.Market
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment
import io.nordadex.stadroid.more.history.transactions.CryptocurrencyFilterFragment
import io.nordadex.stadroid.profile.banking.data.model.BankAccount
import io.nordadex.stadroid.profile.data.model.Evidence
import io.nordadex.stadroid.profile.data.model.User
import io.nordadex.stadroid.profile.misc.referral.presentation.ReferralTransactionHistoryFragment
import io.nordadex.stadroid.profile.welcome.WelcomeActivity
import io.nordadex.stadroid.wallet.data.model.Currency
import io.nordadex.stadroid.wallet.data.model.DepositCommission
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.BankingDepositFiatFragment
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.OnlineDepositFiatFragment
import java.math.BigDecimal
import java.util.Calendar
import kotlin.jvm.internal.Ref
import trade.VerticalFilterClickListener
import kotlinx.coroutines.launch

/**
 * The kind picks the branch. 0 handles register OTP confirmation, 1 a dashboard order row result,
 * 2 recording-video evidence, 3 trade depth intervals, 4 the currency filter list, 5 referral
 * income labels and 6 the bank account load. Any other value handles the online deposit
 * commission.
 */
class FragmentResultObserver<T>(private val owner: Fragment, private val payload: Any, private val kind: Int) : Observer<T> {
    /**
     * Only branches 3 and 5 cast the value to a nullable type and so accept null. In every other
     * branch the cast throws on a null value.
     */
    override fun onChanged(it: T) {
        when (kind) {
            0 -> {
                // The payload here is the fragment's root view. It is only handed back to
                // setActionsEnabled.
                val fragment = owner as VerifyEmailOrPhoneFragment
                val view = payload as View
                val model = it as ApiResult<*>
                // A Success response must carry a User, whose country name (empty when absent)
                // goes into the ConfirmRegisterOtp event. The user is then refreshed and
                // WelcomeActivity replaces this activity.
                if (model is ApiResult.Success<*>) {
                    // Each of the three event paths stamps the event with the fragment's
                    // dateFormat applied to the current time.
                    val now = fragment.dateFormat.format((Calendar.getInstance()).time)
                    EventTracker.trackEvent(
                        TrackedEvent.ConfirmRegisterOtp, mapOf(
                            Pair("TimeStamp", now),
                            Pair("Status", "Success"),
                            Pair("Country", (model.response as User).country?.name.orEmpty())
                        )
                    )
                    val registerViewModel = fragment.viewModel
                    // launch returns at once, so the activity switch below does not wait for
                    // refreshMe to finish.
                    registerViewModel.viewModelScope.launch {
                        registerViewModel.refreshMe()
                    }
                    fragment.requireActivity().startActivity(Intent(fragment.requireActivity(), WelcomeActivity::class.java))
                    // finish() drops this activity from the task, so pressing back from the
                    // welcome screen does not return here.
                    fragment.requireActivity().finish()
                } else if (model is ApiResult.HttpException) {
                    // Failure events send only TimeStamp and Status, with no Country entry.
                    val now = fragment.dateFormat.format((Calendar.getInstance()).time)
                    EventTracker.trackEvent(
                        TrackedEvent.ConfirmRegisterOtp, mapOf(
                            Pair("TimeStamp", now),
                            Pair("Status", "Fail")
                        )
                    )
                    // On an unauthorized error the back stack is popped up to and including
                    // loginFragment. The auth-required message is then shown using the resource
                    // mapped from the exception.
                    if (AppHelpers.isUnauthorizedError(model.exception)) {
                        (fragment as Fragment).findNavController().popBackStack(R.id.loginFragment, true)
                        requireAuthenticationWithMessage(
                            fragment,
                            AppHelpers.finnotechErrorResId(model.exception)
                        )
                    } else if (model.exception.code() == 400) {
                        val rootView = fragment.requireView()
                        SnackbarHelper.show(rootView, R.string.wrong_code)
                    } else {
                        val rootView = fragment.requireView()
                        SnackbarHelper.show(rootView, R.string.problem_occurred_toast)
                    }
                    // The actions are re-enabled after every HTTP error, the unauthorized path
                    // included, which undoes the disable done on Loading.
                    fragment.setActionsEnabled(view, true)
                } else if (model is ApiResult.NetworkException) {
                    val now = fragment.dateFormat.format((Calendar.getInstance()).time)
                    EventTracker.trackEvent(
                        TrackedEvent.ConfirmRegisterOtp, mapOf(
                            Pair("TimeStamp", now),
                            Pair("Status", "Fail")
                        )
                    )
                    SnackbarHelper.show(fragment.requireView(), R.string.problem_occurred_toast)
                    fragment.setActionsEnabled(view, true)
                } else if (model is ApiResult.Loading) {
                    // Loading disables the actions. Each failure path turns them back on, while
                    // success leaves them off because the activity finishes.
                    fragment.setActionsEnabled(view, false)
                }
            }

            // The value is a Pair of an ApiResult and an adapter position. The outcome text
            // becomes the payload of notifyItemChanged, so Pair(Success, 3) leads to
            // notifyItemChanged(3, "Success").
            1 -> {

                run {
                    val dashboard = owner as DashboardFragment
                    val view = payload as View
                    // From here on, payload names the emitted Pair and shadows the constructor's
                    // payload, which is already captured as view.
                    val payload = it as Pair<*, *>
                    val response = payload.first as ApiResult<*>
                    if (response is ApiResult.Success) {
                        dashboard.myOrdersAdapter.notifyItemChanged(
                            (payload.second as Number).toInt(),
                            "Success"
                        )
                        // return@run only leaves this run block, which here is the same as falling
                        // through to the end of the branch.
                        return@run
                    } else if (response is ApiResult.HttpException) {
                        // An HTTP error shows the exception's message on the payload view, then
                        // marks the row "Error". A network error does the same but with the
                        // fail_connection text.
                        SnackbarHelper.show(
                            view,
                            (payload.first as ApiResult.HttpException).exception.message()
                        )
                        dashboard.myOrdersAdapter.notifyItemChanged(
                            (payload.second as Number).toInt(),
                            "Error"
                        )
                        return@run
                    } else if (response is ApiResult.NetworkException) {
                        SnackbarHelper.show(view, dashboard.getString(R.string.fail_connection))
                        dashboard.myOrdersAdapter.notifyItemChanged(
                            (payload.second as Number).toInt(),
                            "Error"
                        )
                        return@run
                    } else {
                        response is ApiResult.Loading
                    }
                }
            }
            // The payload is a String that fills the third argument of vr_commitment_content.
            2 -> {
                
                run {
                    val recordingVideoFragment = owner as RecordingVideoFragment
                    val fragmentView = payload as String
                    val success = it as ApiResult<*>
                    if (success is ApiResult.Loading) {
                        // leave view as is
                    } else if (success is ApiResult.Success) {
                        // The masked national code is split on "****" and its two sides are
                        // swapped, so "12****89" becomes "89****12". With three parts, as in
                        // "a****b****c", the result is "b****a" and c is dropped.
                        val nationalSparts = (success.response as Evidence).nationalCode?.split("****")
                        val secondPart = nationalSparts?.getOrNull(1)
                        val firstPart = nationalSparts?.getOrNull(0)
                        // A non-null outputName wins over the swapped code. With no marker the
                        // split yields one part, so the code is used unchanged, and a null code
                        // becomes an empty string.
                        val hiddenNationalCode = recordingVideoFragment.outputName
                            ?: if (secondPart == null) (success.response as Evidence).nationalCode.orEmpty() else "$secondPart****$firstPart"

                        // The record button is enabled only once the evidence has arrived.
                        recordingVideoFragment.requireView().findViewById<MaterialTextView>(R.id.description).hide()
                        recordingVideoFragment.requireView().findViewById<Button>(R.id.recordButton).isEnabled = true
                        // The full name is first name and last name joined by one space. It fills
                        // the first argument of the commitment text.
                        val displayName =
                            (success.response as Evidence).firstName + " " + (success.response as Evidence).lastName
                        recordingVideoFragment.requireView().findViewById<MaterialTextView>(R.id.description).text =
                            owner.getString(
                                R.string.vr_commitment_content,
                                displayName,
                                hiddenNationalCode,
                                fragmentView
                            )
                    } else if (success is ApiResult.HttpException) {
                        // Every HTTP error hides the description. An unauthorized error then pops
                        // to onboardingFinnotech0Fragment inclusive and finishes the activity. Any
                        // other error shows an error toast with the mapped message.
                        owner.requireView().findViewById<MaterialTextView>(R.id.description).hide()
                        if (AppHelpers.isUnauthorizedError(success.exception)) {
                            (recordingVideoFragment as Fragment).findNavController()
                                .popBackStack(R.id.onboardingFinnotech0Fragment, true)
                            owner.requireActivity().finish()
                        } else {
                            showToast(
                                owner.requireView(),
                                ToastNotificationModel(
                                    errorType = ToastType.ERROR,
                                    text = owner.getString(AppHelpers.finnotechErrorResId(success.exception))
                                )
                            )
                        }

                    } else if (success is ApiResult.NetworkException) {
                        // A network error only hides the description and shows no message.
                        owner.requireView().findViewById<MaterialTextView>(R.id.description).hide()
                    }
                }
            }
            3 -> {
                run {
                    val fragment = owner as VerticalTradeFragment
                    val view = payload as View
                    // Each emission, a null market included, resets selectedDepth to "0" on the
                    // next line before the intervals are read.
                    val currentPairAsset = it as Market?
                    fragment.viewModel.selectedDepth.value = "0"
                    val depthIntervals = currentPairAsset?.depthIntervalList
                    // map keeps the order of depthIntervals, so the labels and the intervals reach
                    // the listener with matching indices. The show_all text is passed to
                    // toReadableDistance for its use.
                    val depthList = depthIntervals?.map { interval ->
                        interval.toReadableDistance(
                            fragment.requireContext(),
                            fragment.getString(R.string.show_all)
                        )
                    }
                    // The layout is looked up in the payload view, not in fragment.requireView().
                    val layout = view.findViewById<LinearLayout>(R.id.depth_interval)
                    // with no market (a new trade page before its market loads) there is no interval to pick
                    if (depthList != null && depthIntervals != null) layout.setOnClickListener(
                        VerticalFilterClickListener(
                            fragment,
                            depthList,
                            depthIntervals,
                            view
                        )
                    )
                }
            }
            // Builds the filter entries in this order: the main fiat, then USDT, then new coins,
            // then the rest as sorted by sortCurrencies.
            4 -> {
                run {
                    val cryptocurrencyFilterFragment = owner as CryptocurrencyFilterFragment
                    val cryptocurrencyFilterAdapter = payload as CurrencyFilterAdapter

                    // The value must be a non-null List of Currency. Its elements are not checked
                    // by the cast, so a wrong element type only fails when the elements are used.
                    val allCurrencies = it as List<Currency>
                    // The main fiat is matched by exact symbol. USDT below is matched ignoring
                    // case.
                    val mainCurrency = allCurrencies.find {
                        it.symbol == cryptocurrencyFilterFragment.userSettings.cryptocurrencyMainFiat
                    }
                    val usdt = allCurrencies.find { it.symbol.lowercase() == "usdt" }

                    val showableCurrencies = arrayListOf<Currency>()
                    // Only supported symbols enter the list. A main fiat or USDT found in the full
                    // list is still placed at its slot even if this filter left it out.
                    showableCurrencies.addAll(
                        allCurrencies.filter {
                            it.symbol.isCurrencySupported()
                        }.sortCurrencies(cryptocurrencyFilterFragment.requireContext())
                    )
                    mainCurrency?.let {
                        // Removing first keeps the main fiat from appearing twice. Removing an
                        // absent item is a no-op.
                        showableCurrencies.remove(it)
                        showableCurrencies.add(0, it)
                    }

                    // Without a main fiat, USDT lands second, after the first sorted currency.
                    usdt?.let {
                        showableCurrencies.remove(it)
                        // Index 1 puts USDT right after the main fiat when one was found. An empty
                        // list takes USDT at index 0.
                        showableCurrencies.add(minOf(1, showableCurrencies.size), it)
                    }
                    // New coins are taken out and re-inserted one by one at the first slot that is
                    // neither the main fiat nor USDT. Each insert lands in front of the one before
                    // it, so they come out reversed. For example, [IRR, USDT, BTC, NEW1, ETH,
                    // NEW2] with IRR as main becomes [IRR, USDT, NEW2, NEW1, BTC, ETH].
                    val newCoins = showableCurrencies.filter { it.symbol.isNewCurrency() }
                    showableCurrencies.removeAll(newCoins)
                    newCoins.forEach { coin ->
                        val indexToInsert =
                            showableCurrencies.indexOfFirst {
                                ((it.symbol != cryptocurrencyFilterFragment.userSettings.cryptocurrencyMainFiat)) && (it.symbol.lowercase() != "usdt")
                            }
                        // -1 means every remaining entry is the main fiat or USDT, and the coin is
                        // then appended.
                        if (indexToInsert != -1) {
                            showableCurrencies.add(indexToInsert, coin)
                        } else showableCurrencies.add(coin)
                    }
                    // The entries are plain symbols, with the show_all label at index 0 when
                    // showAllVisible is set.
                    val items = arrayListOf<String>()
                    if (cryptocurrencyFilterFragment.showAllVisible) {
                        val showAll = cryptocurrencyFilterFragment.getString(R.string.show_all)
                        items.add(showAll)
                    }
                    items.addAll(showableCurrencies.map { it.symbol })
                    if (!cryptocurrencyFilterFragment.showFiats) {
                        // When fiats are hidden, the first entry exactly equal to "IRR" is
                        // removed. Case is not ignored.
                        val element = items.find { it == "IRR" }
                        element?.let { irr ->
                            items.remove(irr)
                        }
                    }

                    // The same items list goes to the adapter and to a kind-1 DashboardObserver.
                    // That observer watches the view model's currencies for the lifetime of the
                    // fragment's view.
                    cryptocurrencyFilterAdapter.submitList(
                        items
                    )
                    cryptocurrencyFilterFragment.viewModel.currencies.observe(
                        cryptocurrencyFilterFragment.viewLifecycleOwner,
                        DashboardObserver(
                            cryptocurrencyFilterAdapter,
                            items,
                            cryptocurrencyFilterFragment,
                            1
                        )
                    )
                }
            }
            // The value is a coin symbol, or null. Null leaves both labels as they are.
            5 -> {
                run {
                    val fragment = owner as ReferralTransactionHistoryFragment
                    val view = payload as View
                    val mayBeCoin = it as String?
                    mayBeCoin?.let {
                        // The coin name from getCoinName fills the format argument of both the
                        // income and the total_income strings.
                        val coinName = it.getCoinName(fragment.requireContext())
                        view.findViewById<MaterialTextView>(R.id.tv_income).text =
                            String.format(
                                fragment.getString(R.string.income),
                                coinName
                            )
                        view.findViewById<TextView>(R.id.tv_total_income).text =
                            String.format(
                                fragment.getString(R.string.total_income),
                                coinName
                            )
                    }
                }
            }
            6 -> {
                run {
                    val bankingDepositFiatFragment =
                        owner as BankingDepositFiatFragment
                    // The payload is a callback run after a successful load.
                    val bankAccountVerifiedListener =
                        payload as () -> Unit
                    val results = it as ApiResult<*>
                    when (results) {
                        is ApiResult.Loading -> {
                            // Loading shows the deposit-id button. Success and network errors hide
                            // it, and so do HTTP errors other than unauthorized.
                            bankingDepositFiatFragment.requireView()
                                .findViewById<MaterialButton>(R.id.btn_get_deposit_id)
                                .show()
                        }

                        is ApiResult.Success -> {
                            bankingDepositFiatFragment.requireView()
                                .findViewById<MaterialButton>(R.id.btn_get_deposit_id)
                                .hide()
                            // Only accounts with isVerified set are kept, as a new ArrayList. They
                            // are stored before the callback runs, so the callback sees the fresh
                            // list.
                            bankingDepositFiatFragment.verifiedBankAccounts = (results.response as Iterable<BankAccount>).filter {
                                it.isVerified
                            }.toCollection(ArrayList())
                            bankAccountVerifiedListener()
                        }

                        is ApiResult.HttpException -> {
                            // An unauthorized error goes back with the mapped message and leaves
                            // the button as it is. Other HTTP errors hide the button and show the
                            // message in a snackbar.
                            if (AppHelpers.isUnauthorizedError(results.exception)) {
                                backPress(
                                    bankingDepositFiatFragment,
                                    AppHelpers.finnotechErrorResId(results.exception)
                                )
                            } else {
                                bankingDepositFiatFragment.requireView()
                                    .findViewById<MaterialButton>(R.id.btn_get_deposit_id)
                                    .hide()
                                SnackbarHelper.show(
                                    bankingDepositFiatFragment.requireView(),
                                    AppHelpers.finnotechErrorResId(results.exception)
                                )
                            }
                        }

                        is ApiResult.NetworkException -> {
                            // A network error hides the button and shows no message.
                            bankingDepositFiatFragment.requireView()
                                .findViewById<MaterialButton>(R.id.btn_get_deposit_id)
                                .hide()
                        }
                    }
                }
            }
            else -> {
                run {
                    val fragment =
                        owner as OnlineDepositFiatFragment
                    // The payload is a mutable holder, so each emission reads the amount held at
                    // that moment, not the amount at construction.
                    val depositAmount = payload as Ref.ObjectRef<BigDecimal>
                    val results = it as ApiResult<*>
                    // Loading animates only the commission indicator. The deposit amount indicator
                    // is not switched on here.
                    if (results is ApiResult.Loading) {
                        fragment.requireView().findViewById<DilatingDotsProgressBar>(R.id.commissionLoadingView).setLoading(
                            true
                        )
                    } else if (results is ApiResult.Success<*>) {
                        fragment.requireView().findViewById<MaterialTextView>(R.id.shaparakCommission).visibility = View.VISIBLE
                        fragment.requireView().findViewById<DilatingDotsProgressBar>(R.id.commissionLoadingView).setLoading(
                            false
                        )
                        // A non-zero amount shows the formatted commission in title colour. A zero
                        // amount shows the commission placeholder in gray.
                        val commission = if (depositAmount.element != BigDecimal.ZERO)
                            run {
                                fragment.requireView().findViewById<MaterialTextView>(R.id.shaparakCommission).setTextColor(
                                    ColorResources.getColor(
                                        fragment.requireContext(),
                                        R.color.title_text_body
                                    )
                                )

                                formatAmount(
                                    BigDecimal((results.response as DepositCommission).commission),
                                    fragment.viewModel.currency
                                ).formatCurrencySpan(
                                    fragment.getString(R.string.IRR_amount),
                                    fragment.requireContext(),
                                    null
                                )
                            }
                        else {
                            fragment.requireView().findViewById<MaterialTextView>(R.id.shaparakCommission).setTextColor(
                                ColorResources.getColor(
                                    fragment.requireContext(),
                                    R.color.gray_2
                                )
                            )
                            SpannableString(fragment.getString(R.string.commission))
                        }
                        fragment.requireView().findViewById<MaterialTextView>(R.id.shaparakCommission).text =
                            commission
                        fragment.requireView().findViewById<DilatingDotsProgressBar>(R.id.commissionLoadingView).setLoading(
                            false
                        )
                        // The deposit amount is the amount minus the commission, worked out
                        // whether or not the commission was shown. For example, 100000 minus 1200
                        // gives 98800.
                        val result = depositAmount.element.minus(
                            BigDecimal((results.response as DepositCommission).commission)
                        )
                        fragment.requireView().findViewById<DilatingDotsProgressBar>(R.id.depositAmountLoadingView).setLoading(
                            false
                        )

                        fragment.requireView().findViewById<MaterialTextView>(R.id.depositAmount).visibility = View.VISIBLE
                        // A positive result is formatted with the IRR_amount text. A zero amount,
                        // or a result of zero or less (1000 minus 1200 gives -200), shows the
                        // determinate_withdraw_amount placeholder.
                        val dis = if (depositAmount.element != BigDecimal.ZERO && result > BigDecimal.ZERO)
                            formatAmount(result, fragment.viewModel.currency).formatCurrencySpan(
                                fragment.getString(R.string.IRR_amount),
                                fragment.requireContext(),
                                null
                            )
                        else SpannableString(fragment.getString(R.string.determinate_withdraw_amount))

                        fragment.requireView().findViewById<MaterialTextView>(R.id.depositAmount).text = dis
                    } else if (results is ApiResult.HttpException) {
                        // An HTTP error resets both fields to their default texts, stops both
                        // indicators and only then reports. An unauthorized error goes back, and
                        // any other error shows a snackbar.
                        fragment.requireView().findViewById<MaterialTextView>(R.id.shaparakCommission).visibility = View.VISIBLE
                        fragment.requireView().findViewById<MaterialTextView>(R.id.depositAmount).visibility = View.VISIBLE


                        fragment.requireView().findViewById<DilatingDotsProgressBar>(R.id.depositAmountLoadingView).setLoading(
                            false
                        )
                        fragment.requireView().findViewById<MaterialTextView>(R.id.shaparakCommission).text =
                            fragment.getString(R.string.shaparak_commission)
                        fragment.requireView().findViewById<DilatingDotsProgressBar>(R.id.commissionLoadingView).setLoading(
                            false
                        )

                        fragment.requireView().findViewById<MaterialTextView>(R.id.depositAmount).text =
                            fragment.getString(R.string.determinate_withdraw_amount)
                        if (AppHelpers.isUnauthorizedError(results.exception)) {
                            backPress(
                                fragment,
                                AppHelpers.finnotechErrorResId(results.exception)
                            )
                        } else {
                            SnackbarHelper.show(
                                fragment.requireView(),
                                AppHelpers.finnotechErrorResId(results.exception)
                            )
                        }
                    } else if (results is ApiResult.NetworkException) {
                        // A network error does the same reset as an HTTP error but shows no
                        // message.
                        fragment.requireView().findViewById<MaterialTextView>(R.id.shaparakCommission).visibility = View.VISIBLE
                        fragment.requireView().findViewById<MaterialTextView>(R.id.depositAmount).visibility = View.VISIBLE

                        fragment.requireView().findViewById<MaterialTextView>(R.id.shaparakCommission).text =
                            fragment.getString(R.string.shaparak_commission)
                        fragment.requireView().findViewById<DilatingDotsProgressBar>(R.id.commissionLoadingView).setLoading(
                            false
                        )

                        fragment.requireView().findViewById<MaterialTextView>(R.id.depositAmount).text =
                            fragment.getString(R.string.determinate_withdraw_amount)
                        fragment.requireView().findViewById<DilatingDotsProgressBar>(R.id.depositAmountLoadingView).setLoading(
                            false
                        )
                    }
                }
            }
        }
    }

}
