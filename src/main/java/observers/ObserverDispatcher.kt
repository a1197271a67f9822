/*
 * Routes LiveData emissions to one of seventeen screen handlers, picked by the integer given at
 * construction, and works on the object passed with it. Each handler casts the target and the
 * value to the types it expects, then updates views, adapters, view models or another LiveData on
 * that target. Some handlers register further observers or click listeners built from other
 * dispatcher classes, each keyed by its own index. Several handlers write state back onto the
 * target, such as pendingRoute, backupCode, selectedCurrency, carouselAdapter and isNavigating. An
 * instance stays bound to one branch for its whole life, so the index and the target type must
 * agree when it is created.
 */
package observers

import views.findCachedViewById
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.exbito.app.R
import com.github.fujianlian.klinechart.KLineChartView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import io.nordadex.stadroid.component.toastnotification.ToastNotificationModel
import io.nordadex.stadroid.dashboard.presentation.AllMarketViewModel
import io.nordadex.stadroid.dashboard.presentation.DashboardViewModel
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.data.model.ResponseError
import io.nordadex.stadroid.kyc.data.model.ShebaModel
import io.nordadex.stadroid.kyc.presentation.KycActivity
import io.nordadex.stadroid.kyc.presentation.advance.AdvanceVerificationFlowFragment
import app.dispatch.CallbackRouter
import app.ui.click.ClickDispatcher3
import im.crisp.client.internal.listeners.MultiClickListener
import im.crisp.client.internal.ui.ClickHandler2
import io.nordadex.stadroid.kyc.presentation.basic.OnboardingFinnotech2Fragment
import io.nordadex.stadroid.market.presentation.marketlist.MarketListViewModel
import io.nordadex.stadroid.market.presentation.trade.TradeFragment
import io.nordadex.stadroid.more.security.presentation.secondfactor.SoftwareSecondFactorStepsBackupFragment
import io.nordadex.stadroid.more.support.ticketing.presentation.NewTicketFragment
import io.nordadex.stadroid.more.support.ticketing.presentation.TicketDetailFragment
import io.nordadex.stadroid.more.ticker.floatingwindow.FloatingWindowService
import io.nordadex.stadroid.profile.addressbook.AddCryptocurrencyAddressFragment
import io.nordadex.stadroid.profile.addressbook.MyAddressBookFragment
import io.nordadex.stadroid.profile.banking.presentation.AddBankAccountFragment
import io.nordadex.stadroid.profile.data.model.Evidence
import io.nordadex.stadroid.profile.data.model.ModifyAddressModel
import io.nordadex.stadroid.profile.data.model.SecondFactorProvision
import io.nordadex.stadroid.profile.data.model.User
import io.nordadex.stadroid.profile.data.model.UserVerificationStatus
import io.nordadex.stadroid.profile.presentation.ProfileFragment
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyAddress
import io.nordadex.stadroid.wallet.data.model.Currency
import java.util.Calendar
import kotlinx.coroutines.launch
import app.util.AppHelpers as AnalyticsTracker
import app.ext.backPress
import app.ext.requireAuthenticationWithMessage
import app.ui4.TrackedEvent
import app.authentication.register.DispatchingObserver
import app.util.AppHelpers
import app.profile.coroutines.ProfileItemClickAction
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.google.zxing.BarcodeFormat
import com.github.fujianlian.klinechart.draw.Status
import trade.resumeContinuation
import profile.settings.ProfileSettingsAdapter
import snackbar.showSnackbar
import snackbar.showSnackbarMessage
import floating.ticker.MarketTickerAdapter
import app.toast.ToastType
import views.hide
import views.show
import views.showToast

/**
 * Observer shared by several screens; [caseIndex] selects the handler that receives
 * the changed value, [target] is the object that handler works on.
 */
@Suppress("UNCHECKED_CAST")
class ObserverDispatcher(val target: Any, val caseIndex: Int) : Observer<Any?> {
    /**
     * The branch is fixed by caseIndex, not by the value's type. Branches 8, 10, 11, 12 and 14
     * cast the value to a non-null type, so a null emission throws there. The other branches
     * accept null.
     */
    override fun onChanged(value: Any?) {
        // Indices 0 to 15 have their own branches, and any other number falls into the final else.
        // An unknown index therefore casts the target to ProfileFragment and throws
        // ClassCastException for any other target.
        when (caseIndex) {
            0 -> {
                // A bare `target as X` statement throws if the type is wrong; otherwise Kotlin
                // smart-casts target to X for the rest of the branch. The same pattern opens every
                // branch below.
                target as AllMarketViewModel
                val market = value as String?
                target.createMarketList()
            }
            1 -> {
                target as DashboardViewModel
                val analytic = value as User?
                DashboardViewModel.publishUserDetails(target)
            }
            2 -> {
                target as KycActivity
                val galleryCaptureType = value as Boolean?
                target.showNavHost()
                // showNavHost runs before navigate, so the host is shown when the destination
                // opens. onStepChanged then gets the same destination id, so the step state
                // matches the screen that was opened.
                target.navController.navigate(R.id.onboardingFinnotech1Fragment, null, null)
                target.onStepChanged(R.id.onboardingFinnotech1Fragment)
                // isNavigating is set only after navigate and onStepChanged have been called.
                target.isNavigating = true
            }
            3 -> {
                target as AdvanceVerificationFlowFragment
                // Success hides the flow layout, stores the chosen method and wires the three
                // option layouts. HttpException closes the hosting activity, and NetworkException
                // only hides the layout. Any other ApiResult changes nothing here, but all cases
                // still reach the observe call at the end.
                if (value is ApiResult.Success<*>) {
                    val kycLayout = target.findCachedViewById(R.id.flowLayout) as ConstraintLayout
                    kycLayout.hide()

                    // The method is kept as a string in pendingRoute, so whatever later reads it
                    // compares text, not the method's own type.
                    target.pendingRoute = (value.response as Evidence).kycMethod.toString()

                    // Each method's option click: the shared listeners' AR, VR and classic kinds.
                    val arLayout = target.findCachedViewById(R.id.arLayout) as ConstraintLayout
                    arLayout.setOnClickListener(ClickDispatcher3(target, 7))

                    val vrLayout = target.findCachedViewById(R.id.vrLayout) as ConstraintLayout
                    // The numbers 7, 9 and 8 pick branches inside those listener classes, not
                    // branches of this dispatcher.
                    vrLayout.setOnClickListener(MultiClickListener(target, 9))

                    val classicLayout = target.findCachedViewById(R.id.classicLayout) as ConstraintLayout
                    classicLayout.setOnClickListener(ClickHandler2(target, 8))

                } else if (value is ApiResult.HttpException) {
                    // An HTTP failure finishes the whole hosting activity, not only this fragment.
                    target.requireActivity().finish()
                } else if (value is ApiResult.NetworkException) {
                    // A network failure leaves the user on the screen with the flow layout hidden
                    // and does not retry.
                    val kycLayout = target.findCachedViewById(R.id.flowLayout) as ConstraintLayout
                    kycLayout.hide()
                }

                // Tied to viewLifecycleOwner and removed when the view is destroyed. flowResult is a
                // single-event LiveData, and CallbackRouter's kind 7 opens the chosen method's screen
                // (verificationViewModel.verificationMethod) once the flow change is done.
                target.newVerificationViewModel.flowResult.observe(target.viewLifecycleOwner, CallbackRouter(target, 7))
            }
            4 -> {
                target as OnboardingFinnotech2Fragment
                // Every handled result dismisses shebaDialog first and ends by logging
                // ConfirmAndCheckingBankAccount. Because this when is a statement, any other
                // ApiResult kind, such as Loading, falls through with no effect.
                when (value) {
                    is ApiResult.Success<*> -> {
                        target.shebaDialog.dismiss()

                        (target.findCachedViewById(R.id.shebaLayout) as ConstraintLayout).isVisible = true

                        val shebaLayout = target.findCachedViewById(R.id.shebaLayout) as ConstraintLayout
                        shebaLayout.hide()

                        (target.findCachedViewById(R.id.shebaInfo) as MaterialTextView).isVisible = true
                        (target.findCachedViewById(R.id.sheba) as MaterialTextView).text =
                            (value.response as ShebaModel).iban.toString()
                        (target.findCachedViewById(R.id.next_step) as MaterialButton).text =
                            target.getString(R.string.confirmation_and_register)

                        // The timestamp is the time the result arrives, formatted with the
                        // fragment's own dateFormat, not the time the request was sent.
                        val currentTime: String = target.dateFormat.format(Calendar.getInstance().time)
                        val checkingBankAccount = mapOf(
                            "TimeStamp" to currentTime,
                            "Status" to "Success"
                        )
                        // The tracked map holds exactly two entries, TimeStamp and Status. Status
                        // is "Success" here and "Fail" in both failure branches.
                        AnalyticsTracker.trackEvent(TrackedEvent.ConfirmAndCheckingBankAccount, checkingBankAccount)
                    }
                    is ApiResult.HttpException -> {
                        target.shebaDialog.dismiss()

                        val shebaLayout = target.findCachedViewById(R.id.shebaLayout) as ConstraintLayout
                        shebaLayout.hide()

                        (target.findCachedViewById(R.id.shebaLayout) as ConstraintLayout).isVisible = false
                        (target.findCachedViewById(R.id.shebaInfo) as MaterialTextView).isVisible = false

                        // Three outcomes follow. An unauthorized error leaves the flow and asks
                        // for a new login. The error code "invalid-step" reloads the view model's
                        // state. Any other error shows an error toast with the mapped message.
                        val exception = value.exception
                        if (AppHelpers.isUnauthorizedError(exception)) {
                            // The second argument true pops onboardingFinnotech0Fragment itself as
                            // well as everything above it. The activity is then finished before
                            // authentication is requested with the mapped message.
                            target.findNavController().popBackStack(R.id.onboardingFinnotech0Fragment, true)
                            target.requireActivity().finish()
                            target.requireAuthenticationWithMessage(AppHelpers.finnotechErrorResId(exception))
                        } else if (AppHelpers.getErrorCode(exception) == "invalid-step") {
                            target.viewModel.refresh()
                        } else {
                            val messageResourceId = AppHelpers.finnotechErrorResId(value.exception)
                            target.requireView().showToast(ToastNotificationModel(
                                type = ToastType.ERROR,
                                message = target.getString(messageResourceId),
                            ))
                        }

                        val currentTime: String = target.dateFormat.format(Calendar.getInstance().time)
                        val checkingBankAccount = mapOf(
                            "TimeStamp" to currentTime,
                            "Status" to "Fail"
                        )
                        // This runs after the if chain, so a Fail event is logged on the
                        // unauthorized and invalid-step paths too.
                        AnalyticsTracker.trackEvent(TrackedEvent.ConfirmAndCheckingBankAccount, checkingBankAccount)
                    }
                    is ApiResult.NetworkException -> {
                        // A network failure resets the same views as an HTTP failure but shows no
                        // message.
                        target.shebaDialog.dismiss()

                        val shebaLayout = target.findCachedViewById(R.id.shebaLayout) as ConstraintLayout
                        shebaLayout.hide()

                        (target.findCachedViewById(R.id.shebaLayout) as ConstraintLayout).isVisible = false
                        (target.findCachedViewById(R.id.shebaInfo) as MaterialTextView).isVisible = false

                        val currentTime: String = target.dateFormat.format(Calendar.getInstance().time)
                        val checkingBankAccount = mapOf(
                            "TimeStamp" to currentTime,
                            "Status" to "Fail"
                        )
                        AnalyticsTracker.trackEvent(TrackedEvent.ConfirmAndCheckingBankAccount, checkingBankAccount)
                    }
                }
            }
            5 -> {
                target as MediatorLiveData<Currency>
                // postValue hands the value to the main thread. If several posts happen before it
                // runs, only the last value reaches observers.
                target.postValue(value as Currency?)
            }
            6 -> {
                target as View
                val mainDrawType = value as Status?
                target.findViewById<KLineChartView>(R.id.chart).hideLoading()
                val chartView = target.findViewById<KLineChartView>(R.id.chart)
                // The chart assigns and redraws only when the value differs from the one already set.
                chartView.changeMainDrawType(mainDrawType)
            }
            7 -> {
                target as MarketListViewModel

                val markets = value as List<*>?
                if (markets.isNullOrEmpty()) {
                    // viewModelScope cancels this fetch when the view model is cleared.
                    target.viewModelScope.launch {
                        target.refreshMarketsUseCase.fetchMarketsResult()
                    }
                } else {
                    target.createMarketList()
                }
            }
            8 -> {
                target as TradeFragment
                val isOpen = value as Boolean
                // false does nothing. true resumes in lifecycleScope, which is cancelled once the
                // fragment's lifecycle is destroyed.
                if (isOpen) {
                    target.lifecycleScope.launch {
                        resumeContinuation(target)
                    }
                }
            }
            9 -> {
                target as SoftwareSecondFactorStepsBackupFragment
                when (value) {
                    is ApiResult.Success<*> -> {
                        // backupCode is stored even when the fragment is not added, so it stays
                        // available after the UI update below is skipped.
                        target.backupCode = (value.response as SecondFactorProvision).uri
                        // isAdded guards every view update, and view?. adds a second null check
                        // because view can be null after the view is destroyed.
                        if (target.isAdded) {
                            // Only the URI's secret query parameter is shown, with surrounding
                            // whitespace trimmed. If that parameter is missing, the text becomes
                            // empty.
                            target.view?.findViewById<TextView>(R.id.txt_authenticateCode)?.text =
                                Uri.parse(target.backupCode)
                                    .getQueryParameter("secret")
                                    ?.trim() ?: ""

                            // The QR code encodes the whole URI, not only the secret, as a 512 by
                            // 512 pixel bitmap built on the calling thread.
                            val result = BarcodeEncoder().encodeBitmap(target.backupCode, BarcodeFormat.QR_CODE, 512, 512)

                            target.view?.findViewById<ImageView>(R.id.img_qrcode)?.setImageBitmap(result)
                        }
                    }
                    is ApiResult.HttpException -> {
                        // An unauthorized error returns to the previous screen with the mapped
                        // message and returns early, so no snackbar follows.
                        if (AppHelpers.isUnauthorizedError(value.exception)) {
                            val messageResourceId = AppHelpers.finnotechErrorResId(value.exception)
                            target.backPress(messageResourceId)
                            return
                        }
                        // exception?.code() is null when there is no exception, and null goes to
                        // the else branch. For example, 429 shows too_many_requests, while 500 or
                        // null shows the generic retry text. NetworkException and other results
                        // are ignored in this branch.
                        when (value.exception?.code()) {
                            429 -> {
                                target.requireView().showSnackbar(R.string.too_many_requests)
                            }
                            else -> {
                                target.requireView().showSnackbar(R.string.problem_occurred_try_again_toast)
                            }
                        }
                    }
                }
            }
            10 -> {
                target as NewTicketFragment
                val buttonEnabled = value as Boolean
                // view?. makes this a no-op when the fragment has no view, so a late emission does
                // not throw.
                target.view?.findViewById<MaterialButton>(R.id.submit_message)?.isEnabled = buttonEnabled
            }
            11 -> {
                target as TicketDetailFragment
                // The value must be a non-null ResponseError. Its text message is shown, then its
                // resource message when it has one.
                val error = value as ResponseError
                target.requireView().showSnackbarMessage(error.errorMessage)
                error.errorResourceId?.let { target.requireView().showSnackbar(it) }
            }
            12 -> {
                target as FloatingWindowService

                val pair = value as Pair<*, *>

                // Layout is suppressed while the adapter is created and both lists are replaced,
                // then released at the end, so the changes are laid out together.
                target.setListLayoutSuppressed(true)

                // The adapter is created once, and applyDisplayMode runs only at that creation,
                // not on later emissions.
                if (target.carouselAdapter == null) {
                    target.carouselAdapter = MarketTickerAdapter()
                    target.applyDisplayMode()
                }

                // pair.first must be a non-null list and becomes marketList. pair.second is passed
                // to submitList and may be null.
                target.carouselAdapter!!.marketList = pair.first as List<Nothing>
                target.carouselAdapter!!.submitList(pair.second as List<Nothing>?)

                target.setListLayoutSuppressed(false)
            }
            13 -> {
                target as AddCryptocurrencyAddressFragment
                when (value) {
                    is ApiResult.Success<*> -> {
                        // Success leaves the screen through the activity's back handling.
                        target.requireActivity().onBackPressed()
                    }
                    is ApiResult.HttpException -> {
                        // button_add_new_address is shown only in the Loading branch and hidden on
                        // both error branches. Success does not touch it.
                        val button = target.findCachedViewById(R.id.button_add_new_address) as MaterialButton
                        button.hide()

                        // The message is resolved before the unauthorized check, so the backPress
                        // path and the snackbar path use the same resource.
                        val messageResourceId = AppHelpers.finnotechErrorResId(value.exception)
                        if (AppHelpers.isUnauthorizedError(value.exception)) {
                            target.backPress(messageResourceId)
                            return
                        }
                        target.requireView().showSnackbar(messageResourceId)
                    }
                    is ApiResult.NetworkException -> {
                        target.requireView().showSnackbar(R.string.problem_occurred_toast)

                        val button = target.findCachedViewById(R.id.button_add_new_address) as MaterialButton
                        button.hide()
                    }
                    is ApiResult.Loading -> {
                        val button = target.findCachedViewById(R.id.button_add_new_address) as MaterialButton
                        button.show()
                    }
                }
            }
            14 -> {
                target as MyAddressBookFragment
                val modify = value as Pair<*, *>
                // modify.first is the ApiResult and modify.second the row position. A position of
                // 2 updates index 2 in both addresses and displayedAddresses so the two lists stay
                // aligned.
                when (modify.first as ApiResult<*>?) {
                    is ApiResult.Success<*> -> {
                        // modify.second must be a Number. toInt() turns, for example, a Long 4
                        // into the Int row index 4.
                        val model = ModifyAddressModel(
                            (modify.first as ApiResult.Success<*>).response as CryptocurrencyAddress,
                            (modify.second as Number).toInt()
                        )
                        target.adapter.run {
                            val position = model.position
                            // Position -1 means there is no row to update, so the lists and the
                            // adapter stay untouched.
                            if (position != -1) {
                                addresses[position] = model.address
                                displayedAddresses[position] = model.address
                                notifyItemChanged(position)
                            }
                        }
                    }
                    is ApiResult.HttpException -> {
                        val exception = modify.first as ApiResult.HttpException
                        val messageResourceId =
                            AppHelpers.finnotechErrorResId(exception.exception)
                        if (AppHelpers.isUnauthorizedError(exception.exception)) {
                            target.backPress(messageResourceId)
                            return
                        }
                        target.requireView().showSnackbar(messageResourceId)
                    }
                    is ApiResult.NetworkException -> {
                        // The else branch below covers Loading, any other kind and a null first
                        // element, all with no effect.
                        target.requireView().showSnackbar(R.string.problem_occurred_toast)
                    }
                    else -> {}
                }
            }
            15 -> {
                target as AddBankAccountFragment
                when (value) {
                    is ApiResult.Success<*> -> {
                        // On Success, the first and last name joined by one space are stored in
                        // selectedCurrency. For example, firstName A and lastName B give "A B".
                        target.selectedCurrency = "${(value.response as Evidence).firstName} ${(value.response as Evidence).lastName}"
                    }
                    is ApiResult.HttpException -> {
                        // Unauthorized errors go back with the message. Other HTTP errors show it
                        // as text through showSnackbarMessage. NetworkException is not handled
                        // here.
                        val messageResourceId = AppHelpers.finnotechErrorResId(value.exception)
                        if (AppHelpers.isUnauthorizedError(value.exception)) {
                            target.backPress(messageResourceId)
                            return
                        }
                        target.requireView().showSnackbarMessage(target.getString(messageResourceId))
                    }
                }
            }
            else -> {
                target as ProfileFragment
                val verificationStatus = value as UserVerificationStatus?

                val isOnboarded = target.viewModel.userSettings.getJwtPayload()
                    ?.isOnboardingCompleted == true

                // 1. Initialize your list
                val settings = if (isOnboarded) {
                    // mapOf keeps insertion order, so the rows appear in this order. An onboarded
                    // user gets three rows, and anyone else gets only the invite row.
                    mapOf(
                        target.getString(R.string.banking_info) to R.drawable.ic_bank_card,
                        target.getString(R.string.my_addresses) to R.drawable.ic_address_book,
                        target.getString(R.string.invite_friends) to R.drawable.ic_invite_friends
                    )
                } else {
                    mapOf(target.getString(R.string.invite_friends) to R.drawable.ic_invite_friends)
                }

                // 2. Set Layout Manager
                target.view?.findViewById<RecyclerView>(R.id.list_personal_setting)?.apply {
                    // A new LinearLayoutManager is set on every emission, replacing the previous
                    // one.
                    layoutManager = LinearLayoutManager(target.requireContext())
                }

                target.view?.findViewById<RecyclerView>(R.id.list_personal_setting)?.apply {
                    // Earlier dividers are removed first, so emissions do not stack them.
                    for (i in itemDecorationCount - 1 downTo 0) if (getItemDecorationAt(i) is DividerItemDecoration) removeItemDecorationAt(i)
                    // The divider runs between vertical rows and uses the platform's
                    // divider_horizontal_bright drawable.
                    addItemDecoration(DividerItemDecoration(target.requireContext(), DividerItemDecoration.VERTICAL).apply {
                        val dividerDrawable = ResourcesCompat.getDrawable(
                            target.resources,
                            android.R.drawable.divider_horizontal_bright,
                            null
                        )
                        setDrawable(dividerDrawable!!)
                    })
                }

                // 3. Setup Adapter and attach it
                target.view?.findViewById<RecyclerView>(R.id.list_personal_setting)?.adapter =
                    ProfileSettingsAdapter(
                        settings.toList(),
                        target.badgeManager,
                        ProfileItemClickAction(target)
                    )

                // 4. Show/Hide Security Card
                (target.findCachedViewById(R.id.secondFactorLayout) as ConstraintLayout).visibility =
                    if (isOnboarded) View.VISIBLE else View.GONE

                // 5. Observe SecondFactor status
                if (isOnboarded) {
                    // Only onboarded users get this observer. It is bound to viewLifecycleOwner,
                    // so it is removed when the fragment's view is destroyed, and it is dispatched
                    // through DispatchingObserver's index 13.
                    target.viewModel.userLiveData.observe(
                        target.viewLifecycleOwner,
                        DispatchingObserver(target, 13)
                    )
                }
            }
        }
    }
}
