/*
 * Routes LiveData emissions from many screens through one Observer class. Each instance pairs a
 * target object with an integer kind, and onChanged uses that kind to pick a branch. The branch
 * casts the target to a screen, view model or LiveData, casts the emitted value to the payload it
 * expects, and updates views, view models, preferences or analytics. The instance keeps nothing
 * between calls beyond its two constructor fields; any lasting state lives in the targets. Because
 * every cast is unchecked, whoever registers an observer must pair the kind with a matching target
 * and a LiveData of the matching value type.
 */
package app.observer

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.webengage.sdk.android.WebEngage
import app.survey.session.SurveySdk
import app.observers2.UserInfoCoroutine
import app.ext.backPress
import app.ext.requireAuthentication
import app.ext.requireAuthenticationWithMessage
import app.ext.showNeedVerificationDialog
import app.ext.baseCurrency as baseSymbol
import app.ext.quoteCurrency as quoteSymbol
import views.ViewInflater
import app.ui3.getCoinName as currencyName
import app.ui3.formatAmount
import app.ui3.formatChangePercent
import app.ui3.loadCurrencyIcon
import app.ui3.setLoading
import app.util.AndroidUtils
import app.util.AppHelpers
import app.util3.AppHelpers as PriceFormatter
import views.hideLoading as hideOrDestroyLoadingView
import kotlinx.coroutines.launch
import io.nordadex.stadroid.component.stateview.StateViewComponent.Companion.setState as showState
import views.showToast
import snackbar.showSnackbar
import snackbar.showSnackbarError
import snackbar.showSnackbarSuccess
import app.charity.CharityAdapter
import app.charity.CharityLoadedHandler
import ui.loading.LoadingStateAttacher
import app.ui4.ThemeManager
import app.toast.ToastType
import app.kyc.async.AdvanceProRemainTimeCoroutine
import app.kyc.banner.BannerSliderCoroutine
import app.model.UserAttribute
import app.banking.ui.TypefaceSpan as CustomTypefaceSpan
import app.listeners.ScaleUpdateListener
import io.nordadex.stadroid.component.stateview.StateViewComponent
import io.nordadex.stadroid.component.toastnotification.ToastNotificationModel
import io.nordadex.stadroid.dashboard.presentation.ActiveOrderListFragment
import io.nordadex.stadroid.dashboard.presentation.CompleteOrderListFragment
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.kyc.presentation.KycActivity
import io.nordadex.stadroid.kyc.presentation.userkyclevel.UserKycLevelFragment
import io.nordadex.stadroid.main.presentation.MainActivity
import io.nordadex.stadroid.main.presentation.MainViewModel
import io.nordadex.stadroid.market.data.model.Market
import io.nordadex.stadroid.market.data.model.MarketStatus
import io.nordadex.stadroid.market.presentation.MarketSummaryFragment
import io.nordadex.stadroid.market.presentation.marketdeals.MarketDealsFragment
import io.nordadex.stadroid.market.presentation.marketlist.MarketTabsFragment
import io.nordadex.stadroid.market.presentation.trade.TradeFragment
import io.nordadex.stadroid.more.charity.data.model.Charity
import io.nordadex.stadroid.more.charity.presentation.CharityFragment
import io.nordadex.stadroid.more.security.presentation.changepassword.ChangePasswordFragment
import io.nordadex.stadroid.onlinechat.presentation.LiveChatActivity
import io.nordadex.stadroid.profile.data.model.User
import io.nordadex.stadroid.profile.data.model.UserVerificationStatus
import io.nordadex.stadroid.profile.banking.data.model.BankingTransaction
import io.nordadex.stadroid.profile.presentation.SubmitEmailBottomSheetFragment
import io.nordadex.stadroid.swap.presentation.SwapFragment
import io.nordadex.stadroid.wallet.data.model.Currency
import io.nordadex.stadroid.wallet.data.model.Price
import io.nordadex.stadroid.wallet.presentation.WalletFragment
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawFragment
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.CardToCardFragment
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawConfirmationBottomSheet
import retrofit2.HttpException
import java.math.BigDecimal

class ResultObserver(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Observer<Any?> {

    /**
     * The suppression covers generic casts such as ApiResult<User> and Pair<Price, Price>. Type
     * arguments are erased at run time, so only the outer class is checked here, and a wrong
     * element type fails later where the element is first used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // Each branch first casts target; a wrong target type throws ClassCastException on the
        // first emission. A null value reaching a non-null cast such as value as Boolean also
        // throws. Branches that accept null cast with a nullable type and check for null
        // themselves.
        when (kind) {
            // The target is any one-argument function, and the value is passed to it unchanged,
            // null included.
            0 -> {
                (target as (Any?) -> Unit).invoke(value)
            }
            1 -> {
                // The safe call turns a view without the register button into a no-op instead of a
                // crash.
                val isEnable = value as Boolean
                (target as View).findViewById<MaterialButton>(R.id.btn_register)?.isEnabled = isEnable
            }
            // Only a pair whose first element is true starts a reload. The String second element
            // is never read here, and a false pair does nothing.
            2 -> {
                val fragment = target as ActiveOrderListFragment
                val pair = value as Pair<Boolean, String?>
                if (pair.first) {
                    // Emptying the cached list first means the reload starts from no orders rather
                    // than the previous ones.
                    fragment.viewModel.orders = listOf()
                    fragment.viewModel.initialOrdersResult.value = app.myorders.tasks.Result.Empty()  // loading until the reload's Success, though it may equal the last
                    fragment.viewModel.getActiveOrders()
                    fragment.viewModel.subscribeForActiveOrders()  // the init event above comes on subscribing
                    fragment.viewModel.fetchMarkets()
                    // The fragment shows its own spinner. The view model result was reset to Empty
                    // above, so both sides are in the loading state until the reload answers.
                    fragment.showLoading(true)
                }
            }
            // The completed orders go straight to the adapter, with no filtering or comparison
            // against the previous list.
            3 -> {
                val fragment = target as CompleteOrderListFragment
                val orders = value as List<Nothing>
                fragment.adapter.setOrders(orders)
            }
            4 -> {
                val activity = target as KycActivity
                val verificationStatus = value as ApiResult<UserVerificationStatus>
                // The user result the view model already holds is read next to the new
                // verification status. If that result is not a Success, userStatus is null and
                // every state comparison below is false.
                val userResult = activity.verificationViewModel.userResult.value as? ApiResult.Success<*>
                val userStatus = userResult?.response as User?
                val isAdvanceVerified = userStatus?.state == 7

                // A user at state 7 closes the activity whatever the verification status is. The
                // progress bar hide at the end of the else branch is then not reached.
                if (isAdvanceVerified) {
                    activity.finish()
                } else {
                    if (verificationStatus is ApiResult.Success) {
                        // The module string chooses the flow. Any module not listed, including a
                        // missing one, closes the activity.
                        when (verificationStatus.response.module) {
                            "finnotech-ir" -> {
                                // The graph is set before navigating so that the destination ids
                                // below resolve inside real_kyc.
                                activity.navController.setGraph(R.navigation.real_kyc)
                                // Step 1 shows the onboarding introduction under the verification
                                // process title. Every other step uses the basic verification
                                // title and picks a step from the user's state.
                                when (verificationStatus.response.step) {
                                    1 -> {
                                        activity.findViewById<TextView>(R.id.toolbar_title).text =
                                            activity.resources.getString(R.string.verification_process)
                                        activity.navController.navigate(
                                            R.id.verificationOnboardingFragment, null, null
                                        )
                                    }
                                    else -> {
                                        activity.findViewById<TextView>(R.id.toolbar_title).text =
                                            activity.resources.getString(R.string.basic_verification)
                                        // Once onboarding has started, states 1 and 2 map to the
                                        // first finnotech step and state 3 to the second. Any
                                        // other state, null included, only reveals the nav host
                                        // and leaves the step as it was.
                                        if (activity.isOnboardingStarted) {
                                            activity.showNavHost()
                                            when (userStatus?.state) {
                                                1 -> activity.onStepChanged(R.id.onboardingFinnotech1Fragment)
                                                2 -> activity.onStepChanged(R.id.onboardingFinnotech1Fragment)
                                                3 -> activity.onStepChanged(R.id.onboardingFinnotech2Fragment)
                                            }
                                        } else {
                                            // If onboarding has not started, states 11 and 12
                                            // resume at the first step. Every other state, null
                                            // included, navigates to the need-to-complete screen
                                            // and marks that screen as the current step.
                                            if (userStatus?.state == 11 || userStatus?.state == 12) {
                                                activity.showNavHost()
                                                activity.onStepChanged(R.id.onboardingFinnotech1Fragment)
                                            } else {
                                                activity.navController.navigate(R.id.needToCompleteVerificationFragment, null, null)
                                                activity.onStepChanged(R.id.needToCompleteVerificationFragment)
                                            }
                                        }
                                    }
                                }
                            }
                            "banking-ir" -> {
                                activity.navController.setGraph(R.navigation.real_kyc)
                                // Only steps 0 and 1 change the current step. For any other step
                                // the graph is set and nothing else changes.
                                when (verificationStatus.response.step) {
                                    0 -> {
                                        activity.onStepChanged(
                                            R.id.onboardingFinnotech0Fragment
                                        )
                                    }
                                    1 -> {
                                        activity.onStepChanged(
                                            R.id.onboardingFinnotech1Fragment
                                        )
                                    }
                                }
                            }
                            "evidence-ir" -> {
                                // The evidence flow shows only the advance container. It hides the
                                // other two containers, the steps layout, the step layout and the
                                // barrier, so the advance flow takes the whole screen.
                                activity.findViewById<TextView>(R.id.toolbar_title).text =
                                    activity.resources.getString(R.string.advance_verification)
                                activity.navController.setGraph(R.navigation.real_kyc)
                                activity.findViewById<FragmentContainerView>(R.id.nav_host_advance_container).visibility =
                                    View.VISIBLE
                                activity.findViewById<FragmentContainerView>(R.id.nav_host_onboarding_container).visibility =
                                    View.GONE
                                activity.findViewById<FragmentContainerView>(R.id.nav_host_container).visibility =
                                    View.GONE
                                activity.findViewById<MotionLayout>(R.id.layout_steps).visibility =
                                    View.GONE
                                activity.findViewById<ConstraintLayout>(R.id.stepLayout).visibility =
                                    View.GONE
                                activity.findViewById<Barrier>(R.id.barrier).visibility =
                                    View.GONE

                                // The casts throw if the advance container holds no
                                // NavHostFragment. After the assignment, every later use of
                                // activity.navController targets this container instead of the one
                                // the setGraph above was applied to.
                                val temp =
                                    activity.supportFragmentManager.findFragmentById(R.id.nav_host_advance_container) as NavHostFragment
                                val navController = temp.navController
                                activity.navController = navController as NavHostController
                                // This graph is set on the new controller; the earlier setGraph
                                // call in this branch went to the controller being replaced.
                                navController.setGraph(R.navigation.real_kyc)
                                activity.navController.navigate(
                                    R.id.advanceVerificationFlowFragment, null, null
                                )
                            }
                            else -> {
                                activity.finish()
                            }
                        }
                    } else if (verificationStatus is ApiResult.HttpException) {
                        // An unauthorized error pops the current destination and sends the user to
                        // authentication. Any other HTTP error shows a snackbar whose text
                        // resource is chosen from the exception.
                        if (AppHelpers.isUnauthorizedError(verificationStatus.exception)) {
                            activity.navController.popBackStack()
                            AppHelpers.finnotechErrorResId(verificationStatus.exception)
                            activity.requireAuthentication()
                        } else {
                            activity.findViewById<View>(R.id.progress_bar).showSnackbarError(
                                AppHelpers.finnotechErrorResId(verificationStatus.exception)
                            )
                        }
                    } else if (verificationStatus is ApiResult.NetworkException) {
                        // A network failure gets a fixed retry message anchored on the progress
                        // bar view.
                        activity.findViewById<View>(R.id.progress_bar).showSnackbarError(R.string.problem_occurred_try_again_toast)
                    }
                    // This runs for every status that gets past the state 7 check. A Loading
                    // status matches none of the branches above and still reaches this call, so
                    // the progress bar is hidden then too.
                    activity.findViewById<View>(R.id.progress_bar).hideOrDestroyLoadingView()
                }
            }
            5 -> {
                // Loading and both error results are ignored; only a Success changes this screen.
                val fragment = target as UserKycLevelFragment
                val response = value as ApiResult<User?>
                when (response) {
                    is ApiResult.Loading -> {}
                    is ApiResult.Success -> {
                        // The state view is hidden and the pager shown on any Success. A null
                        // profile or null state then leaves the pager visible but unbound.
                        fragment.requireView().findViewById<StateViewComponent>(R.id.viewPagerStateView).hide()
                        fragment.requireView().findViewById<ViewPager2>(R.id.onboardingViewPager).visibility = View.VISIBLE
                        val profile = response.response
                        if (profile != null) {
                            val state = profile.state
                            if (state != null) {
                                fragment.user = profile
                                // State 7 also starts the remaining-time coroutine. It runs in the
                                // view model scope, so its lifetime follows the view model rather
                                // than the fragment's view.
                                if (state == 7) {
                                    val viewModel = fragment.viewModel
                                    viewModel.viewModelScope.launch { AdvanceProRemainTimeCoroutine(viewModel) }
                                }
                                // The state picks the pager page. Example: state 5 gives page 1,
                                // state 8 gives page 2, and states below 4 or above 8 give page 0.
                                val screenNumber = when (state) {
                                    4, 5, 6 -> 1
                                    7, 8 -> 2
                                    else -> 0
                                }
                                fragment.bindUserLevels(profile)
                                // A smoothScroll of false jumps straight to the page, and the
                                // indicator is then highlighted for the same page number.
                                fragment.requireView().findViewById<ViewPager2>(R.id.onboardingViewPager)
                                    .setCurrentItem(screenNumber, false)
                                fragment.highlightIndicator(screenNumber)
                                // The banner config is read twice: once here to test for null or
                                // empty, and again as the filter input. An empty config therefore
                                // skips filtering entirely.
                                val banners = fragment.viewModel.userSettings?.getAppsBannersConfig()
                                val hasBanners = banners != null && banners.isNotEmpty()
                                if (hasBanners) {
                                    // The filter gets the fragment, the config, the profile and
                                    // the verification-level key. Its result decides the display:
                                    // one banner is shown as a static landing banner, two or more
                                    // start the slider, and an empty result shows nothing.
                                    val slider = AndroidUtils.filterBanners(
                                        fragment,
                                        fragment.viewModel.userSettings?.getAppsBannersConfig(),
                                        profile,
                                        "verification-level"
                                    )
                                    if (slider.isNotEmpty()) {
                                        if (slider.size == 1) {
                                            fragment.showLandingBanner(slider.getOrNull(0))
                                        }
                                        if (slider.size > 1) {
                                            // The slider coroutine runs in the fragment's
                                            // lifecycle scope, so it is cancelled with the
                                            // fragment.
                                            fragment.lifecycleScope.launch { BannerSliderCoroutine(slider, fragment) }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    is ApiResult.HttpException -> {

                    }
                    is ApiResult.NetworkException -> {

                    }
                }
            }
            6 -> {
                val activity = target as MainActivity
                // Each pair is a key and an optional value. A null list sends no custom traits,
                // but the theme trait and the analytics calls below still run, with null
                // arguments.
                val list = value as List<Pair<String, String?>>?
                // user attributes
                val userAttrList = list?.map { UserAttribute(it.first, it.second) }
                userAttrList?.let { SurveySdk.setUserTraits(it) }
                val themeManager = ThemeManager(activity)
                // The selected theme index picks a name from the theme name list. A null list
                // gives a null theme attribute value.
                val theme = themeManager.getThemeNames()?.get(themeManager.getSelectedTheme())
                val themeAttribute = UserAttribute("theme", theme)
                // The theme trait goes out as a separate one-element list after checkInitialised.
                // The custom traits above were sent before that call.
                SurveySdk.checkInitialised()
                SurveySdk.setUserTraits(arrayListOf(themeAttribute))
                // web engage properties
                WebEngage.get().user().also {
                    // Each lookup takes the first pair with that key. A missing key passes null to
                    // login, setEmail or setBirthDate.
                    it.login(list?.find { t -> t.first == "user_id" }?.second)
                    it.setEmail(list?.find { t -> t.first == "email" }?.second)
                    it.setBirthDate(list?.find { t -> t.first == "birth_date" }?.second)
                }
            }
            7 -> {
                // The emitted user is never passed on. The emission only triggers
                // populateVerificationSteps, which receives just the view model.
                val viewModel = target as MainViewModel
                val user = value as User?
                MainViewModel.populateVerificationSteps(viewModel)
            }
            8 -> {
                val fragment = target as MarketSummaryFragment
                // A null status leaves the whole summary unchanged.
                val it = value as MarketStatus?
                if (it != null) {
                    // The sign of the formatted percent chooses the color. A leading plus gives
                    // success, a leading minus gives fail, and anything else, such as an unsigned
                    // zero, gives the secondary color. The same test later chooses the arrow icon.
                    val resChangePct = formatChangePercent(it)
                    val currColor = ContextCompat.getColor(
                        fragment.requireContext(),
                        when {
                            resChangePct.startsWith('+') -> R.color.text_success
                            resChangePct.startsWith('-') -> R.color.text_fail
                            else -> R.color.text_secondary
                        }
                    )

                    // Every underscore is replaced, and the span below starts at the first slash.
                    // Example: for btc_usdt the slash sits at index 3, so the small font covers
                    // that slash and everything after it.
                    val marketName = it.market.replace("_", "/\u200c")
                    val spannable: Spannable = SpannableString(marketName)
                    val typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.sans_main_small)
                    spannable.setSpan(
                        CustomTypefaceSpan(typeface),
                        marketName.indexOf("/"),
                        marketName.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // The change color is applied to the percent, the quote symbol, the last price
                    // and the arrow tint together, so all four always agree.
                    fragment.viewDataBinding.textMarket.text = spannable
                    fragment.viewDataBinding.textChangePercent.setTextColor(currColor)
                    fragment.viewDataBinding.textQuoteCurrency.text = it.market.quoteSymbol()
                    fragment.viewDataBinding.textQuoteCurrency.setTextColor(currColor)
                    fragment.viewDataBinding.textLastPrice.setTextColor(currColor)
                    fragment.viewDataBinding.imageChangeArrow.imageTintList = ColorStateList.valueOf(currColor)
                    // A change without a sign passes resource id 0, so no arrow image is shown.
                    fragment.viewDataBinding.imageChangeArrow.setImageResource(
                        when {
                            resChangePct.startsWith('+') -> R.drawable.ic_arrow_up
                            resChangePct.startsWith('-') -> R.drawable.ic_arrow_down
                            else -> 0
                        }
                    )
                }
            }
            9 -> {
                val fragment = target as MarketDealsFragment
                // A null market resets the adapter's price step to zero instead of keeping the old
                // step.
                val market = value as Market?
                fragment.adapter.priceStep = market?.priceStep ?: BigDecimal.ZERO
            }
            10 -> {
                val fragment = target as MarketTabsFragment
                val tradingPairList = value as List<String>
                // The list is written only when it differs from the stored one under list
                // equality, so repeated identical emissions cause no write. apply saves
                // asynchronously.
                if (fragment.userSettings.tradingPairList != tradingPairList) {
                    val userSettings = fragment.userSettings
                    val editor = userSettings.settingsPrefs.edit()
                    userSettings.putStringList(editor, "trading_pair_list", tradingPairList).apply()
                }
            }
            11 -> {
                val fragment = target as TradeFragment
                val market = value as Market?
                val sourceSymbol = market?.name?.baseSymbol()
                val source = sourceSymbol.currencyName(fragment.requireContext())
                val destinationSymbol = market?.name?.quoteSymbol()
                val destination = destinationSymbol.currencyName(fragment.requireContext())
                // The two names are joined with a slash and a space into the market_title format.
                // Example: names A and B give the argument A/ B.
                val title = String.format(
                    fragment.getString(R.string.market_title),
                    "$source/ $destination"
                )
                fragment.requireActivity().title = title
            }
            12 -> {
                val fragment = target as CharityFragment
                val apiResponse = value as ApiResult<List<Charity>>
                when (apiResponse) {
                    is ApiResult.Loading -> {
                        // Loading placeholders are shown only while no charities are held. A later
                        // Loading leaves the current list on screen.
                        if (fragment.viewModel.charityList.isEmpty()) {
                            fragment.requireView().findViewById<StateViewComponent>(R.id.selectCharityStateView)
                                .showState(LoadingStateAttacher(R.layout.select_charity_loading_view))
                            fragment.requireView().findViewById<StateViewComponent>(R.id.charityDetailStateView)
                                .showState(LoadingStateAttacher(R.layout.charity_detail_loading_view))
                        }
                    }
                    is ApiResult.HttpException -> {
                        // An unauthorized error backs out of the screen with the mapped message.
                        // Any other HTTP error shows the same mapped resource as load-error text.
                        if (AppHelpers.isUnauthorizedError(apiResponse.exception)) {
                            fragment.backPress(
                                AppHelpers.finnotechErrorResId(
                                    apiResponse.exception
                                )
                            )
                        } else {
                            fragment.showLoadError(
                                fragment.getString(
                                    AppHelpers.finnotechErrorResId(
                                        apiResponse.exception
                                    )
                                )
                            )
                        }
                    }
                    is ApiResult.NetworkException -> {
                        fragment.showLoadError(fragment.getString(R.string.problem_occurred_try_again_toast))
                    }
                    is ApiResult.Success -> {
                        // Only entries whose isActive is false are dropped; a null isActive counts
                        // as active. The filtered entries are appended to the view model list
                        // without clearing it, and the adapter gets only this batch.
                        val charities = apiResponse.response.filter { it.isActive != false }
                        fragment.viewModel.charityList.addAll(charities)
                        val list = fragment.requireView().findViewById<RecyclerView>(R.id.charity_list)
                        // The fragment's stateHelper is handed to the adapter as its image loader
                        // argument, with a handler bound to this fragment.
                        val imageLoader = fragment.stateHelper
                        list.adapter = CharityAdapter(
                            charities,
                            imageLoader,
                            CharityLoadedHandler(fragment)
                        )
                        // Both sections are made visible before their state views are hidden, so
                        // the content is in place once the placeholders go.
                        fragment.requireView().findViewById<LinearLayout>(R.id.select_charity).visibility = View.VISIBLE
                        fragment.requireView().findViewById<LinearLayout>(R.id.charity_details).visibility = View.VISIBLE
                        fragment.requireView().findViewById<StateViewComponent>(R.id.selectCharityStateView).hide()
                        fragment.requireView().findViewById<StateViewComponent>(R.id.charityDetailStateView).hide()
                    }
                }
            }
            13 -> {
                val fragment = target as ChangePasswordFragment
                when (val res = value as ApiResult<Nothing?>) {
                    is ApiResult.Loading -> {
                        // The form stays disabled while the request runs. Each failure below
                        // enables it again; a Success navigates up instead.
                        fragment.setFormEnabled(false)
                    }
                    is ApiResult.Success -> {
                        fragment.requireView().showSnackbarSuccess(R.string.password_changed_successfully)
                        fragment.findNavController().navigateUp()
                    }
                    is ApiResult.HttpException -> {
                        // The message is resolved before the branch, so the unauthorized path and
                        // the general error path use the same mapping.
                        val messageRes = AppHelpers.finnotechErrorResId(res.exception)
                        if (AppHelpers.isUnauthorizedError(res.exception)) {
                            fragment.backPress(messageRes)
                        } else {
                            // A 400 code is shown as a wrong password. Any other non-unauthorized
                            // code uses the mapped message.
                            val message = if (res.exception.code() == 400) {
                                R.string.wrong_password
                            } else {
                                messageRes
                            }
                            fragment.requireView().showSnackbarError(message)
                        }
                        fragment.setFormEnabled(true)
                    }
                    is ApiResult.NetworkException -> {
                        // A network failure enables the form again without showing any message.
                        fragment.setFormEnabled(true)
                    }
                }
            }
            14 -> {
                val activity = target as LiveChatActivity
                val isLoggedIn = value as Boolean
                // A logged-in user starts the user info coroutine in the view model scope. A
                // logged-out user gets the chat configured with null at once.
                if (isLoggedIn) {
                    val viewModel = activity.dashboardViewModel
                    viewModel.viewModelScope.launch { UserInfoCoroutine(viewModel)() }
                } else {
                    activity.configureChat(null)
                }
            }
            15 -> {
                val fragment = target as SubmitEmailBottomSheetFragment
                val response = value as ApiResult<Nothing?>
                // Loading and network failures do nothing here. Only a Success or an HTTP error
                // gives feedback.
                when (response) {
                    is ApiResult.Success -> {
                        fragment.requireView().showToast(
                            ToastNotificationModel(
                                type = ToastType.SUCCESS,
                                text = fragment.getString(R.string.verification_email_sent)
                            )
                        )
                    }
                    is ApiResult.Loading -> {
                    }
                    is ApiResult.NetworkException -> {
                    }
                    is ApiResult.HttpException -> {
                        if (AppHelpers.isUnauthorizedError(response.exception)) {
                            // With inclusive true, the login destination is removed as well as
                            // everything above it. If it is not on the back stack, nothing is
                            // popped.
                            fragment.findNavController().popBackStack(R.id.loginFragment, true)
                            fragment.requireAuthenticationWithMessage(
                                AppHelpers.finnotechErrorResId(response.exception)
                            )
                        } else {
                            fragment.requireView().showToast(
                                ToastNotificationModel(
                                    type = ToastType.ERROR,
                                    text = fragment.getString(
                                        AppHelpers.finnotechErrorResId(response.exception)
                                    )
                                )
                            )
                        }
                    }
                }
            }
            16 -> {
                val fragment = target as SwapFragment
                // A null pair skips every update. The pair holds the source and destination
                // prices, and the rate text is formatted with the currencies currently selected in
                // the view model.
                val sourceDestPrice = value as Pair<Price, Price>?
                sourceDestPrice?.let {
                    val view = fragment.requireView()
                    val price = PriceFormatter.formatExchangeRate(
                        sourceDestPrice,
                        fragment.viewModel.sourceCurrency.value as Currency?,
                        fragment.viewModel.destCurrency.value as Currency?
                    )
                    // The shown text is read before it is replaced, so the comparison below sees
                    // the previous price.
                    val currentPrice = view.findViewById<AppCompatTextView>(R.id.text_price_equal).text.toString()

                    // compare the new price with the displayed one ('+' higher, '-' lower, null equal)
                    val checkPriceStatus: Char? =
                        if (price.compareTo(currentPrice) > 0) {
                            '+'
                        } else if (price.compareTo(currentPrice) < 0) {
                            '-'
                        } else {
                            null
                        }

                    // set color depends on status price
                    val startColor: Int = when (checkPriceStatus) {
                        '+' -> ContextCompat.getColor(fragment.requireContext(), R.color.text_success)
                        '-' -> ContextCompat.getColor(fragment.requireContext(), R.color.text_fail)
                        else -> ContextCompat.getColor(fragment.requireContext(), R.color.text_secondary)
                    }
                    // set price
                    view.findViewById<AppCompatTextView>(R.id.text_price_equal).text = price

                    // animate text color
                    val colorAnimator = ObjectAnimator.ofArgb(
                        view.findViewById<AppCompatTextView>(R.id.text_price_equal),
                        "textColor",
                        ContextCompat.getColor(fragment.requireContext(), R.color.text_secondary),
                        startColor,
                        ContextCompat.getColor(fragment.requireContext(), R.color.text_secondary)
                    )
                    // The color runs from secondary to the status color and back to secondary over
                    // one second. An equal price therefore stays secondary throughout.
                    colorAnimator.duration = 1000
                    colorAnimator.setEvaluator(ArgbEvaluator())
                    colorAnimator.start()

                    // scale animation
                    ValueAnimator.ofFloat(1f, 1.1f, 1f).apply {
                        // The scale runs from 1 to 1.1 and back to 1 over the same second as the
                        // color. Each frame's value goes to ScaleUpdateListener together with the
                        // root view and 1.
                        duration = 1000
                        addUpdateListener(ScaleUpdateListener(view, 1))
                    }.start()

                    // update icon source and dest
                    view.findViewById<AppCompatImageView>(R.id.source_symbol_icon_wallet_balance)
                        .loadCurrencyIcon(fragment.viewModel.currencies.value?.find { c -> c.symbol == it.first.currencySymbol }?.symbol)
                    // Each icon uses the matching symbol from the loaded currency list. A symbol
                    // not in the list, or a list not yet loaded, passes null to loadCurrencyIcon.
                    view.findViewById<AppCompatImageView>(R.id.dest_symbol_icon_wallet_balance)
                        .loadCurrencyIcon(fragment.viewModel.currencies.value?.find { c -> c.symbol == it.second.currencySymbol }?.symbol)

                    // update name source and dest
                    view.findViewById<AppCompatTextView>(R.id.source_title_wallet_balance).text =
                        it.first.currencySymbol.currencyName(fragment.requireContext())
                    // Titles use the symbols straight from the pair, so they show even when the
                    // icon lookup found nothing.
                    view.findViewById<AppCompatTextView>(R.id.dest_title_wallet_balance).text =
                        it.second.currencySymbol.currencyName(fragment.requireContext())

                    val currPrice = fragment.viewModel.sourceAmount.value

                    // The unchanged source amount is passed back through changeSourceAmount, so
                    // whatever that method derives from it runs again after the price change.
                    fragment.viewModel.changeSourceAmount(currPrice)
                }
            }
            17 -> {
                val fragment = target as WalletFragment
                val error = value as HttpException?
                if (error != null) {
                    // Resetting httpError consumes the error. If this observer watches that
                    // LiveData, the null this produces comes back here and is skipped by the check
                    // above.
                    fragment.viewModel.httpError.value = null
                    // An unauthorized error backs out with the mapped message; any other error
                    // shows that message in a snackbar.
                    if (AppHelpers.isUnauthorizedError(error)) {
                        fragment.backPress(AppHelpers.finnotechErrorResId(error))
                    } else {
                        fragment.requireView().showSnackbarError(
                            AppHelpers.finnotechErrorResId(error)
                        )
                    }
                }
            }
            // Every emitted list, null included, is copied into the target LiveData. LiveData
            // observers run on the main thread, which setting value requires.
            18 -> {
                (target as MutableLiveData<List<*>?>).value = value as List<*>?
            }
            19 -> {
                val fragment = target as WithdrawFragment
                val result = value as ApiResult<User>
                // Only a Success updates isVerified, taken from the email-verified flag. Any other
                // result keeps the previous value.
                if (result is ApiResult.Success) {
                    fragment.withdrawViewModel.isVerified = result.response.isEmailVerified
                }
            }
            20 -> {
                val fragment = target as CardToCardFragment
                val apiResponse = value as ApiResult<User>
                when (apiResponse) {
                    is ApiResult.Loading -> {
                    }
                    is ApiResult.Success -> {
                        // The state is converted with toInt, and states 1, 2 and 3 show the
                        // need-verification dialog. A null state shows nothing.
                        val state = apiResponse.response.state?.toInt()
                        if (state == 1 || state == 2 || state == 3) {
                            fragment.showNeedVerificationDialog()
                        }
                    }
                    is ApiResult.HttpException -> {
                        // An unauthorized error backs out of the screen. Other HTTP errors use the
                        // plain snackbar with the resolved string, not the error style.
                        if (AppHelpers.isUnauthorizedError(apiResponse.exception)) {
                            fragment.backPress(
                                AppHelpers.finnotechErrorResId(
                                    apiResponse.exception
                                )
                            )
                        } else {
                            fragment.requireView().showSnackbar( fragment.getString(
                                AppHelpers.finnotechErrorResId(
                                    apiResponse.exception
                                )
                            )
                            )
                        }
                    }
                    is ApiResult.NetworkException -> {
                        // A network failure shows the fixed retry message in the error snackbar.
                        fragment.requireView().showSnackbarError( R.string.problem_occurred_try_again_toast)
                    }
                }
            }
            else -> {
                // Every kind outside 0 to 20 ends up here. The result drives the sheet's
                // commission, amount and received-amount rows.
                val sheet = target as WithdrawConfirmationBottomSheet
                when (val result = value as ApiResult<BankingTransaction>) {
                    is ApiResult.Success -> {
                        // A Success stops both loaders and reveals the commission and received
                        // rows. This undoes each change the Loading branch below makes.
                        sheet.binding.commissionLoading.setLoading(false)
                        sheet.binding.commissionLoading.visibility = View.GONE
                        sheet.binding.amountReceivedLoading.setLoading(false)
                        sheet.binding.amountReceivedLoading.visibility = View.GONE
                        sheet.binding.textAmountCommission.visibility = View.VISIBLE
                        sheet.binding.amountReceived.visibility = View.VISIBLE
                        val commission = result.response.commission
                        sheet.amount = result.response.amount.toString()
                        commission?.let {
                            // Amounts are formatted with the view model's rial currency and
                            // wrapped with the IRR_amount string in the small font. A null
                            // commission leaves the commission text unchanged.
                            val commissionText = formatAmount(it, sheet.viewModel.rialCurrency)

                            sheet.binding.textAmountCommission.text = ViewInflater.amountWithSymbol(commissionText,
                                sheet.getString(R.string.IRR_amount),
                                sheet.requireContext(),
                                R.font.sans_main_small
                            )
                        }
                        result.response.amount?.let {
                            val amount = formatAmount(it, sheet.viewModel.rialCurrency)

                            sheet.binding.textAmount.text = ViewInflater.amountWithSymbol(amount,
                                sheet.getString(R.string.IRR_amount),
                                sheet.requireContext(),
                                R.font.sans_main_small
                            )
                        }
                        // The received amount is the amount minus the commission and is shown only
                        // when both are present. Example: 1,000,000 minus 25,000 gives 975,000
                        // before formatting.
                        result.response.commission?.let { totalCommission ->
                            val totalAmount = result.response.amount?.let {
                                formatAmount(it.subtract(totalCommission), sheet.viewModel.rialCurrency)
                            }
                            totalAmount?.let {
                                sheet.binding.amountReceived.text = ViewInflater.amountWithSymbol(it,
                                    sheet.getString(R.string.IRR_amount),
                                    sheet.requireContext(),
                                    R.font.sans_main_small
                                )
                            }
                        }
                    }
                    is ApiResult.HttpException -> {
                        // HTTP errors stop both loaders but hide only the commission loader and
                        // restore only the commission text. The received-amount loader and row
                        // keep their current visibility.
                        sheet.binding.commissionLoading.setLoading(false)
                        sheet.binding.amountReceivedLoading.setLoading(false)
                        sheet.binding.commissionLoading.visibility = View.GONE
                        sheet.binding.textAmountCommission.visibility = View.VISIBLE
                        // An unauthorized error backs out of the sheet; any other error shows a
                        // snackbar with the mapped message.
                        if (AppHelpers.isUnauthorizedError(result.exception)) {
                            sheet.backPress(
                                AppHelpers.finnotechErrorResId(result.exception)
                            )
                        } else {
                            sheet.requireView().showSnackbarError(
                                AppHelpers.finnotechErrorResId(result.exception)
                            )
                        }
                    }
                    is ApiResult.NetworkException -> {
                        // A network failure resets the loaders as the HTTP branch does, but shows
                        // no message.
                        sheet.binding.commissionLoading.setLoading(false)
                        sheet.binding.amountReceivedLoading.setLoading(false)
                        sheet.binding.commissionLoading.visibility = View.GONE
                        sheet.binding.textAmountCommission.visibility = View.VISIBLE
                    }
                    is ApiResult.Loading -> {
                        // Loading shows both loaders and hides both value rows. The commission and
                        // received values therefore stay hidden until a Success arrives.
                        sheet.binding.commissionLoading.setLoading(true)
                        sheet.binding.commissionLoading.visibility = View.VISIBLE
                        sheet.binding.amountReceivedLoading.setLoading(true)
                        sheet.binding.amountReceivedLoading.visibility = View.VISIBLE
                        sheet.binding.textAmountCommission.visibility = View.GONE
                        sheet.binding.amountReceived.visibility = View.GONE
                    }
                }
            }
        }
    }
}
