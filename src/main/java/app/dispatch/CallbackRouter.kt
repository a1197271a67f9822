/*
 * Receives LiveData changes and routes each one to a handler picked by the integer kind, with
 * target as the object that handler works on. Each branch casts target and the new value to the
 * types its kind expects, so pairing a kind with the wrong target or value type throws
 * ClassCastException. Some branches pass the value on to another LiveData or a callback. Others
 * rebuild market lists, update dashboard swap prices, move through the verification flows, render
 * a commitment letter, update chart, trade-title and address-list views, and show the fiat
 * withdraw equivalent. The router keeps no state beyond its two constructor fields.
 */
package app.dispatch

import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.observer.ClickRouter
import com.exbito.app.R
import com.github.fujianlian.klinechart.KLineChartView
import com.google.android.material.textview.MaterialTextView
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar
import app.widget.SnackbarHelper as ViewToasts
import views.ViewInflater.amountWithSymbol as createText
import app.ext.backPress
import app.ext.requireAuthenticationWithMessage
import app.util.AppHelpers
import io.nordadex.stadroid.component.toastnotification.ToastNotificationModel
import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment
import io.nordadex.stadroid.dashboard.presentation.AllMarketViewModel
import io.nordadex.stadroid.dashboard.presentation.DashboardFragment
import io.nordadex.stadroid.dashboard.presentation.DashboardViewModel
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.data.CombinedLiveData
import io.nordadex.stadroid.kyc.data.model.FlowModel
import io.nordadex.stadroid.kyc.presentation.KycActivity
import io.nordadex.stadroid.kyc.presentation.advance.AdvanceVerificationFlowFragment
import io.nordadex.stadroid.kyc.presentation.advance.classic.ClassicOnboardingFragment
import io.nordadex.stadroid.market.data.model.MarketStatus
import io.nordadex.stadroid.market.presentation.marketlist.MarketListViewModel
import io.nordadex.stadroid.market.presentation.trade.TradeFragment
import io.nordadex.stadroid.more.ticker.floatingwindow.FloatingWindowService
import io.nordadex.stadroid.profile.addressbook.MyAddressBookFragment
import io.nordadex.stadroid.profile.data.model.Evidence
import io.nordadex.stadroid.profile.data.model.ModifyAddressModel
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyAddress
import io.nordadex.stadroid.wallet.data.model.Currency
import io.nordadex.stadroid.wallet.data.model.Price
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawAmountFragment
import io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawFiatFragment
import saman.zamani.persiandate.PersianDate as JalaliDate
import saman.zamani.persiandate.PersianDateFormat as JalaliDateFormat
import java.math.BigDecimal
import java.util.Calendar
import kotlinx.coroutines.launch
import app.banking.ui.TypefaceSpan as FontSpan
import app.toast.ToastType
import textformat.setClickSpan as applyClickableSpans
import app.ui3.formatChangePercent
import app.observers2.subscribeActiveOrders
import views.findViewCached
import app.ui3.setLoading
import views.show
import views.showToast

/**
 * LiveData observer that dispatches each change to the handler selected by [kind].
 */
class CallbackRouter(
    val target: Any,
    val kind: Int,
) : Observer<Any?> {

    /**
     * The whole dispatch hangs on the unchecked casts below; generics are erased at runtime, so a
     * wrong element type inside a List only fails later, when an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        // Kinds 0 to 17 have their own branches; every other value falls to the final else branch.
        when (kind) {

            // setValue is the main-thread LiveData setter, so this branch relies on the observed
            // LiveData delivering on the main thread, as observers normally are called.
            0 -> (target as androidx.lifecycle.MutableLiveData<Any?>).setValue(t)

            1 -> {
                val fragment = target as DashboardHeaderFragment
                val prices = t as List<Price>
                val vm = fragment.dashboardViewModel
                // lastOrNull means the last matching price wins when several share a symbol, and
                // null is stored when none matches.
                vm.sourcePrice.value = prices.lastOrNull { it.currencySymbol == "BTC" }
                vm.targetPrice.value = prices.lastOrNull { it.currencySymbol == "USDT" }
                // Runs after both prices are stored, so the swap amount is recomputed from the new
                // pair using the last amount entered.
                vm.updateSwapAmount(vm.lastAmount)
            }

            2 -> {
                @Suppress("UNUSED_VARIABLE") val list = t as List<*>
                (target as AllMarketViewModel).createMarketList()
            }

            3 -> {
                val fragment = target as DashboardFragment
                val isOpen = t as Boolean
                // Only true starts the active-orders subscription; false does nothing in this
                // branch.
                if (isOpen) {
                    val vm = fragment.dashboardViewModel
                    // Launched in viewModelScope, so the work is cancelled when the view model is
                    // cleared.
                    vm.viewModelScope.launch {
                        subscribeActiveOrders(vm)
                    }
                }
            }

            4 -> {
                val vm = target as DashboardViewModel
                @Suppress("UNUSED_VARIABLE") val result = t as ApiResult.Success<*>
                DashboardViewModel.publishUserDetails(vm)
            }

            5 -> (target as CombinedLiveData<Any?, *, *>).onFirstSourceChanged(t)

            6 -> {
                val activity = target as KycActivity
                @Suppress("UNUSED_VARIABLE") val finnotechEnabled = t as Boolean
                // The nav host is shown before navigating, and the step is reported afterwards
                // with the same destination id.
                activity.showNavHost()
                activity.navController.navigate(
                    R.id.onboardingFinnotech2Fragment,
                    null,
                    null,
                )
                activity.onStepChanged(R.id.onboardingFinnotech2Fragment)
            }

            7 -> {
                val fragment = target as AdvanceVerificationFlowFragment
                val flow = t as ApiResult<*>
                // Loading and NetworkException results are ignored in this branch, with no toast
                // and no navigation.
                when (flow) {
                    is ApiResult.Loading -> Unit
                    is ApiResult.Success<*> -> {
                        val flowModel = flow.response as FlowModel
                        // Only a message of exactly "done" leads on; any other message leaves the
                        // screen as it is.
                        if (flowModel.message == "done") {
                            val code = fragment.newVerificationViewModel.flowName
                            if (code != null) fragment.pendingRoute = code
                            val code2 = fragment.newVerificationViewModel.flowName
                            if (code2 != null) {
                                // Switches on the hash, then checks the string itself, so a name
                                // whose hash matches but whose text differs does nothing. For
                                // example, "vr" goes to the video-recording requirement. A null or
                                // unknown flowName leaves the screen where it is.
                                when (code2.hashCode()) {
                                    3121 -> if (code2 == "ar") {
                                        fragment.findNavController().navigate(
                                            R.id.action_advanceVerificationFlowFragment_to_alphaRealityRequirementFragment,
                                            null,
                                            null,
                                        )
                                    }
                                    3772 -> if (code2 == "vr") {
                                        fragment.findNavController().navigate(
                                            R.id.action_advanceVerificationFlowFragment_to_videoRecordingRequirementFragment,
                                            null,
                                            null,
                                        )
                                    }
                                    853620882 -> if (code2 == "classic") {
                                        fragment.findNavController().navigate(
                                            R.id.action_advanceVerificationFlowFragment_to_classicMethodRequirementFragment,
                                            null,
                                            null,
                                        )
                                    }
                                }
                            }
                        }
                    }
                    is ApiResult.NetworkException -> Unit
                    is ApiResult.HttpException -> {
                        val exception = flow.exception
                        // On an unauthorized error the back stack is popped to
                        // onboardingFinnotech0Fragment, that fragment included, and the activity
                        // is finished before authentication is requested. Any other HTTP error
                        // only shows an error toast.
                        if (AppHelpers.isUnauthorizedError(exception)) {
                            fragment.findNavController()
                                .popBackStack(R.id.onboardingFinnotech0Fragment, true)
                            fragment.requireActivity().finish()
                            fragment.requireAuthenticationWithMessage(AppHelpers.finnotechErrorResId(exception))
                        } else {
                            fragment.requireView().showToast(
                                ToastNotificationModel(
                                    ToastType.ERROR,
                                    message = fragment.getString(AppHelpers.finnotechErrorResId(exception)),
                                )
                            )
                        }
                    }
                }
            }

            8 -> {
                val fragment = target as ClassicOnboardingFragment
                val evidence = t as ApiResult<*>
                // The current date is formatted as Jalali "Y/m/d" on every change, even when the
                // result is not a success, and is used only in the letter text.
                val jalaliDate = JalaliDate(Calendar.getInstance().time)
                val date = JalaliDateFormat("Y/m/d").format(jalaliDate)
                when (evidence) {
                    is ApiResult.Loading -> Unit
                    is ApiResult.Success<*> -> {
                        val e = evidence.response as Evidence
                        // Splitting "12****89" gives head "12" and tail "89", so resolvedId
                        // becomes "89****12". With more than one "****", only the first two parts
                        // are used.
                        val tail = e.nationalCode?.split("****")?.getOrNull(1)
                        val head = (evidence.response as Evidence).nationalCode?.split("****")?.getOrNull(0)
                        // A non-null pendingKey takes precedence. Otherwise the id is rebuilt from
                        // the two parts of nationalCode around "****"; a code without "****" is
                        // used as it is.
                        val resolvedId = fragment.pendingKey ?: if (tail == null) e.nationalCode.orEmpty() else "$tail****$head"
                        // The letter view is made visible before its text is filled in.
                        fragment.findViewCached<MaterialTextView>(R.id.classicCommitmentLetter).show()
                        val fullName = "${(evidence.response as Evidence).firstName} ${(evidence.response as Evidence).lastName}"
                        // The string resource is formatted with the full name, the resolved id and
                        // the date, in that order.
                        val letter = SpannableString(
                            fragment.getString(R.string.classic_commitment_content, fullName, resolvedId, date)
                        )
                        // The text is parsed as HTML: FROM_HTML_MODE_LEGACY on API 24 and up, the
                        // single-argument overload below that.
                        fragment.findViewCached<MaterialTextView>(R.id.classicCommitmentLetter).text =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                Html.fromHtml(letter.toString(), Html.FROM_HTML_MODE_LEGACY)
                            else
                                Html.fromHtml(letter.toString())
                        // LinkMovementMethod lets links produced by the HTML respond to taps.
                        fragment.findViewCached<MaterialTextView>(R.id.classicCommitmentLetter).movementMethod =
                            LinkMovementMethod.getInstance()
                        letter.applyClickableSpans { }
                        // Taps on the letter view are handled by ClickRouter with kind 9.
                        fragment.findViewCached<MaterialTextView>(R.id.classicCommitmentLetter)
                            .setOnClickListener(ClickRouter(fragment, 9))
                    }
                    is ApiResult.NetworkException ->
                        fragment.requireView().showToast(
                            ToastNotificationModel(
                                ToastType.ERROR,
                                message = fragment.getString(R.string.problem_occurred_try_again_toast),
                            )
                        )
                    is ApiResult.HttpException -> {
                        val exception = evidence.exception
                        // Unlike kind 7, an unauthorized error here only pops the stack and
                        // finishes the activity, without requesting authentication.
                        if (AppHelpers.isUnauthorizedError(exception)) {
                            fragment.findNavController()
                                .popBackStack(R.id.onboardingFinnotech0Fragment, true)
                            fragment.requireActivity().finish()
                        } else {
                            fragment.requireView().showToast(
                                ToastNotificationModel(
                                    ToastType.ERROR,
                                    message = fragment.getString(AppHelpers.finnotechErrorResId(exception)),
                                )
                            )
                        }
                    }
                }
            }

            // postValue can be called from any thread and is delivered on the main thread; if it
            // is called several times before delivery, only the last value arrives.
            9  -> (target as MediatorLiveData<Currency>).postValue(t as Currency)

            // The selected-data overlay is cleared first. Then a non-null index sets the child
            // chart to draw, and null hides the child chart.
            10 -> {
                val chart = target as View
                val analysis = t as Int?
                chart.findViewById<KLineChartView>(R.id.chart).hideSelectData()
                if (analysis != null) {
                    chart.findViewById<KLineChartView>(R.id.chart).setChildDraw(analysis)
                } else {
                    chart.findViewById<KLineChartView>(R.id.chart).hideChildDraw()
                }
            }

            11 -> {
                @Suppress("UNUSED_VARIABLE") val markets = t as List<*>
                (target as MarketListViewModel).createMarketList()
            }

            12 -> {
                val fragment = target as TradeFragment
                // as? turns both null and a value of another type into null, and return then
                // leaves onChanged without touching the views.
                val marketStatus = t as? MarketStatus ?: return  // null until the ticker has saved this market
                val change = formatChangePercent(marketStatus)
                val changeColor = ContextCompat.getColor(
                    fragment.requireContext(),
                    when {
                        // The color follows the sign in the formatted change. '+' is checked
                        // first, so a string with both signs counts as a gain, and one with
                        // neither gets the secondary color.
                        change.contains('+') -> R.color.text_success
                        change.contains('-') -> R.color.text_fail
                        else -> R.color.text_secondary
                    }
                )
                // "BTC_USDT" becomes "BTC/" + U+200C + "USDT", 9 chars. Every underscore is
                // replaced, not just the first.
                val pair = marketStatus.market.replace("_", "/\u200C")
                val styled = SpannableString(pair).apply {
                    // The span runs from the first "/" to the end, so for the example above chars
                    // 3 to 8 (the slash and the quote symbol) use the small font.
                    setSpan(
                        FontSpan(ResourcesCompat.getFont(fragment.requireContext(), R.font.sans_main_small)),
                        pair.indexOf("/", 0, false),
                        pair.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
                // The styled pair goes to the subtitle, while the change color goes to the title.
                fragment.viewDataBinding.subtitle.text = styled
                fragment.viewDataBinding.title.setTextColor(changeColor)
            }

            13 -> {
                val service = target as FloatingWindowService
                @Suppress("UNUSED_VARIABLE") val list = t as List<*>
                // The list value is only used as a trigger; the service rebuilds its combined
                // output from its own data.
                service.publishCombined()
            }

            14 -> {
                val fragment = target as MyAddressBookFragment
                // The value is a Pair of the delete result and the list position it applies to.
                val pair = t as Pair<*, *>
                val result = pair.first as ApiResult<*>
                when (result) {
                    is ApiResult.Success<*> -> {
                        val position = (pair.second as Number).toInt()
                        val model = ModifyAddressModel(
                            result.response as CryptocurrencyAddress,
                            position,
                        )
                        val adapter = fragment.adapter
                        val idx = model.position
                        // -1 means no row to remove. The same index is removed from both lists,
                        // which keeps them consistent only while displayedAddresses holds the same
                        // items in the same order as addresses.
                        if (idx != -1) {
                            adapter.addresses.removeAt(idx)
                            adapter.displayedAddresses.removeAt(idx)
                            adapter.notifyItemRemoved(idx)
                        }
                    }

                    else -> when (result) {
                        is ApiResult.HttpException -> {
                            val msg = AppHelpers.finnotechErrorResId(result.exception)
                            // An unauthorized error leaves the screen via backPress with the error
                            // message. Any other HTTP error shows that message in place.
                            if (AppHelpers.isUnauthorizedError(result.exception)) {
                                fragment.backPress(msg)
                            } else {
                                val view = fragment.requireView()
                                ViewToasts.showMessage(view, "requireView()", msg, view)
                            }
                        }
                        is ApiResult.NetworkException -> {
                            val view = fragment.requireView()
                            // A network failure shows a generic problem message instead of a
                            // server error text.
                            ViewToasts.showMessage(view, "requireView()", R.string.problem_occurred_toast, view)
                        }
                        else -> Unit
                    }
                }
            }

            15 -> {
                val currencies = t as List<Currency>
                // The callback gets the symbol of the first currency whose type is "fiat", or null
                // when the list has none.
                val callback = target as (String?) -> Unit
                callback(currencies.find { it.type == "fiat" }?.symbol)
            }

            16 -> {
                val fragment = target as WithdrawAmountFragment
                val cancelled = t as Boolean
                // Only true pops back to wallet_fragment, which stays on the stack because the
                // inclusive flag is false.
                if (cancelled) {
                    fragment.findNavController()
                        .popBackStack(R.id.wallet_fragment, false)
                }
            }

            // Stored with the main-thread setter, so this branch assumes delivery on the main
            // thread.
            17 -> (target as FiatSharedViewModel).usdtEquivalentResult.value = t as BigDecimal

            else -> {
                // Reached for any kind outside 0 to 17, so an unknown kind is treated as this case
                // and fails on the casts if the target is something else.
                val fragment = target as WithdrawFiatFragment
                val equivalent = t as String
                // Split on single spaces, so "a 12.5 USDT" gives amount "12.5" and symbol "USDT",
                // and the first token is ignored. Missing tokens become empty strings.
                val splits = equivalent.split(" ")
                val amount = splits.getOrNull(1).orEmpty()
                val symbol = splits.getOrNull(2).orEmpty()
                val progress = fragment.findCachedView(R.id.loading_view) as DilatingDotsProgressBar
                // The loading dots are stopped before the equivalent text is shown in their place.
                setLoading(progress, false)
                val text = fragment.findCachedView(R.id.usdtEquivalent) as AppCompatTextView
                // The text view is made visible here, then given "≈" with the amount and symbol
                // formatted for the current context.
                text.visibility = View.VISIBLE
                (fragment.findCachedView(R.id.usdtEquivalent) as AppCompatTextView).text =
                    createText("\u2248 $amount", symbol, fragment.requireContext(), null)
            }
        }
    }
}
