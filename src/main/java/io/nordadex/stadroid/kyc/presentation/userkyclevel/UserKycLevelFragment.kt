/*
 * Shows a user's verification progress as three swipeable tier cards (Basic, Advance, AdvancePlus)
 * with page indicators, plus a FAQ list and an optional landing banner. When the view is created
 * the view model is asked to fetch data; a successful user result flows into bindUserLevels, which
 * calls buildLevelModel once per tier. buildLevelModel in turn combines buildStepItems,
 * buildRewardItems and buttonStyleFor, each keyed on the same tier and integer user state. The
 * verification method arrives through a separate observer and is only read when a card is built,
 * so a user result that lands first is bound with the default empty method. Back presses close the
 * whole host activity rather than moving back through navigation.
 */
package io.nordadex.stadroid.kyc.presentation.userkyclevel

import app.account.AccountTier
import app.kyc.ui.FaqAdapter
import app.kyc.ui.LevelAdapter
import alertbanner.AlertBannerModel
import app.ui4.TrackedEvent
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.util.AndroidUtils
import com.exbito.app.R
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.component.alertbanner.AlertBannerComponent
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.kyc.data.model.ButtonStyle
import io.nordadex.stadroid.kyc.data.model.RewardModel
import io.nordadex.stadroid.kyc.data.model.UserKycItemModel
import io.nordadex.stadroid.kyc.data.model.UserKycLevelModel
import io.nordadex.stadroid.kyc.data.model.UserLevelFAQ
import io.nordadex.stadroid.kyc.presentation.KycActivity
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel
import io.nordadex.stadroid.main.data.AppsBannersConfig
import io.nordadex.stadroid.profile.data.model.User
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.abs
import kotlinx.android.synthetic.main.fragment_user_kyc_level.*
import views.ViewInflater
import textutil.toLatinDigits
import app.util.AppHelpers

/**
 * Hilt-injected fragment that owns the tier pager. It keeps the page-change and back-press
 * callbacks it registers in fields so that a rebind or a later resume can remove the old callback
 * before adding a new one.
 */
@AndroidEntryPoint
class UserKycLevelFragment :
    Hilt_UserKycLevelFragment(R.layout.fragment_user_kyc_level) {
    /**
     * Fragment-scoped view model, created lazily on first access; it supplies the user,
     * verification method and banner LiveData and also the cached settings (plans, wait times,
     * FAQ) read while building cards.
     */
    val viewModel: VerificationViewModel by viewModels()

    @JvmField
    internal var user: User? = null
    /**
     * Written by the verificationMethod observer and read only by the Advance branch of
     * buildLevelModel; until the observer fires it stays empty, which that branch handles like any
     * unknown method.
     */
    @JvmField
    var verificationMethod = ""
    /**
     * Minutes shown in the AdvancePlus card for state 7, passed to the string as its toString()
     * form, so the default 30 becomes "30".
     */
    @JvmField
    var advancePlusWaitMinutes: Int? = 30

    /**
     * Assigned afresh on every bindUserLevels call; it must not be read before the first
     * successful user result has been bound, or the lateinit access throws.
     */
    private lateinit var adapter: LevelAdapter

    /**
     * Held so onResume can drop the callback it added on the previous resume before adding a new
     * one.
     */
    private var backCallback: OnBackPressedCallback? = null

    /**
     * Held so a rebind can unregister the previous listener before registering a new one; without
     * this each user update would stack another listener on the same pager.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Re-registers the back handler on each resume, removing the earlier instance first so only
     * one of these handlers is active at a time.
     */
    override fun onResume() {
        super.onResume()

        backCallback?.remove()
        // Registered against this fragment as lifecycle owner, so the dispatcher drops the
        // callback when the fragment is destroyed; while it is enabled, back finishes the host
        // activity instead of popping the navigation stack.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            }.also { backCallback = it },
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Data is requested before the observers are attached; the LiveData values still reach the
        // observers once they attach, since they are delivered while the view lifecycle is active.
        viewModel.fetchData()
        viewModel.verificationMethod.observe(viewLifecycleOwner) {
            verificationMethod = it
        }
        // Only ApiResult.Success triggers a bind; any other result leaves the pager as it was, or
        // empty if nothing has been bound yet.
        viewModel.user.observe(viewLifecycleOwner) {
            if (it is ApiResult.Success) {
                bindUserLevels(it.response)
            }
        }

        // A null config is skipped here, and showLandingBanner performs its own null and type
        // checks as well.
        viewModel.bannerConfig.observe(viewLifecycleOwner) { config ->
            config?.let { item -> showLandingBanner(item) }
        }

        // The FAQ list is copied once from the cached settings when the view is created; if there
        // is no cached FAQ the list stays empty and the recycler shows no rows.
        val faqList = ArrayList<UserLevelFAQ>()

        viewModel.userSettings.userLevelFAQ?.let { faqList.addAll(it) }

        val faqAdapter = FaqAdapter(faqList) {}

        faqRecyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        faqRecyclerView.setAdapter(faqAdapter)
    }

    /**
     * Builds the three tier models for the user's state, installs a new LevelAdapter on the pager,
     * wires the page listener and transformer, and recreates one indicator dot per page. It can
     * run more than once per view, once for each successful user result.
     */
    fun bindUserLevels(user: User) {
        // The list is created fresh on every call, so the clear that follows finds it already
        // empty.
        val allUserKycLevelList = ArrayList<UserKycLevelModel>()

        allUserKycLevelList.clear()
        val userState = user.state
        // Finishing the host activity does not stop this method; the cards below are still built
        // and bound for state 0.
        if (userState == 0) {
            requireActivity().finish()
        }
        // A null state adds no cards, which leaves the adapter with zero items and zero indicator
        // dots; any non-null state always gives exactly three cards, in the order Basic, Advance,
        // AdvancePlus.
        userState?.let {
            allUserKycLevelList.add(buildLevelModel(AccountTier.Basic, it))
            allUserKycLevelList.add(buildLevelModel(AccountTier.Advance, it))
            allUserKycLevelList.add(buildLevelModel(AccountTier.AdvancePlus, it))
        }

        // Card-button handler: it opens KycActivity, finishes the current activity, and then
        // records an analytics pair keyed by the state carried in the pair that the adapter passes
        // in.
        adapter =
            LevelAdapter { initialState ->
                run {
                    startActivity(
                        Intent(
                            requireContext(),
                            KycActivity::class.java,
                        ),
                    )
                    requireActivity().finish()

                    val currentTime =
                        SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(Calendar.getInstance().getTime())
                    toLatinDigits(currentTime)

                    // The second value of the pair is cast to a nullable Int. States 1, 2 and 3
                    // emit the basic-KYC event and 4, 5 and 6 emit the advance-KYC event; null and
                    // every other value emit nothing.
                    when (val state = initialState.second as Int?) {
                        1, 2, 3 -> {
                            AppHelpers.emitPair("UserState", state.toString(), TrackedEvent.EnterCompleteBasicKycInLandingKyc)
                        }

                        4, 5, 6 -> {
                            AppHelpers.emitPair("UserState", state.toString(), TrackedEvent.EnterCompleteAdvanceKycInLandingKyc)
                        }
                    }
                }
            }

        // The card list is copied into the adapter's own levels list, and notifyDataSetChanged is
        // called before the adapter is attached to the pager.
        adapter.levels.clear()
        adapter.levels.addAll(allUserKycLevelList)
        adapter.notifyDataSetChanged()

        val viewPager = onboardingViewPager
        viewPager.adapter = adapter

        // Unregisters the listener from the previous bind so that each page selection updates the
        // indicators only once.
        pageChangeCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
        viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(INITIAL_PAGE)
                    // Page selection moves the filled dot to the chosen page index; see
                    // highlightIndicator.
                    highlightIndicator(position)
                }
            }.also { pageChangeCallback = it },
        )

        // ViewPager2 hosts its pages in an internal RecyclerView at child index 0; the cast
        // depends on that layout, and the over-scroll mode is set on that inner view because the
        // pager itself does not show the over-scroll effect.
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        // The companion constant is passed directly as the overScrollMode value of the inner
        // RecyclerView.
        recyclerView.overScrollMode = APPLY_ONLY_FORWARD_COMPAT
        viewPager.setPageTransformer(DepthPageTransformer())

        // create indicators programmatically
        val layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // LayoutParams margins are raw pixels, not dp, so the gap between dots changes with screen
        // density. The same params object is shared by every dot.
        layoutParams.setMargins(8, 0, 8, 0)
        // Dots from an earlier bind are cleared first, so the dot count always equals the current
        // adapter item count.
        onboardingIndicator.removeAllViews()

        // Every dot starts inactive; the active drawable is applied only when highlightIndicator
        // runs for a selected page.
        for (i in 0 until adapter.itemCount) {
            val indicator = ImageView(requireContext())
            indicator.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.indicator_inactive_background))
            indicator.setLayoutParams(layoutParams)
            onboardingIndicator.addView(indicator)
        }
    }

    /**
     * Builds the card model for one tier from the plan cached at that tier's index (0, 1 or 2),
     * the cached wait-time JSON and the user state. A missing plan or plan list yields the
     * basic_level title together with empty step and reward lists. The state then selects which of
     * estimationTime and description is filled and whether tierButton is set.
     */
    fun buildLevelModel(
        accountTier: AccountTier,
        userState: Int,
    ): UserKycLevelModel {
        when (accountTier) {
            AccountTier.Basic -> {
                // getOrNull keeps a plan list shorter than three entries from throwing; the
                // missing plan is treated as null.
                val plan =
                    viewModel.userSettings.getUserLevelPlansCacheFile()
                        ?.let { it.getOrNull(0) }
                // completionEstimation feeds the estimation line and waitEstimation feeds the
                // pending description; either value is null when the wait-time JSON or its basic
                // section is absent.
                val waitTimeBetweenStep = viewModel.userSettings.getWaitTimeBetweenStepPlainJson()?.basic?.completionEstimation
                val after = viewModel.userSettings.getWaitTimeBetweenStepPlainJson()?.basic?.waitEstimation

                // The title resource is resolved from the plan's level and falls back to
                // basic_level when either the plan or its level is missing.
                val titleRes = plan?.level?.let { ViewInflater.titleResOf(it) } ?: R.string.basic_level
                val title = getString(titleRes)
                val stepsList = buildStepItems(AccountTier.Basic, userState, plan?.steps)
                val rewards = buildRewardItems(AccountTier.Basic, userState, plan?.rewards)
                val style = buttonStyleFor(accountTier, userState)
                val icon = R.drawable.kyc_basic_icon
                // For Basic, states 101 and 102 show only the pending description, states 4 to 8
                // show neither an estimate nor a description, and states 11, 21, 1, 2 and 3 show
                // the estimate and are the only Basic states with tierButton true. All other
                // states show the estimate with tierButton false.
                return when (userState) {
                    101, 102 -> {
                        UserKycLevelModel(
                            logo = R.drawable.basic,
                            tierTitle = title,
                            tierIcon = icon,
                            items = stepsList,
                            upgradeRewards = rewards,
                            estimationTime = null,
                            description = getString(R.string.waiting_kyc_time_text, after),
                            userState = userState,
                            buttonStyle = style,
                            tierButton = false,
                            tier = accountTier,
                        )
                    }
                    4, 5, 6, 7, 8 -> {
                        UserKycLevelModel(
                            logo = R.drawable.basic,
                            tierTitle = title,
                            items = stepsList,
                            upgradeRewards = rewards,
                            tierIcon = icon,
                            estimationTime = null,
                            description = null,
                            userState = userState,
                            buttonStyle = style,
                            tierButton = false,
                            tier = accountTier,
                        )
                    }
                    11, 21, 1, 2, 3 -> {
                        UserKycLevelModel(
                            logo = R.drawable.basic,
                            tierTitle = title,
                            items = stepsList,
                            upgradeRewards = rewards,
                            tierIcon = icon,
                            estimationTime = getString(R.string.alpha_reality_verification_time, waitTimeBetweenStep),
                            description = null,
                            userState = userState,
                            buttonStyle = style,
                            tierButton = true,
                            tier = accountTier,
                        )
                    }

                    else -> {
                        UserKycLevelModel(
                            logo = R.drawable.basic,
                            tierTitle = title,
                            items = stepsList,
                            upgradeRewards = rewards,
                            tierIcon = icon,
                            estimationTime = getString(R.string.alpha_reality_verification_time, waitTimeBetweenStep),
                            description = null,
                            userState = userState,
                            buttonStyle = style,
                            tierButton = false,
                            tier = accountTier,
                        )
                    }
                }
            }

            AccountTier.Advance -> {
                // The smart-verification label is used only in the description built when the
                // method is exactly "ar".
                val smartVerificationText = getString(R.string.smart_verification)
                val plan =
                    viewModel.userSettings.getUserLevelPlansCacheFile()
                        ?.let { it.getOrNull(1) }
                // The wait values are taken from the section matching verificationMethod:
                // "classic" and "vr" select their own sections, and any other value, including the
                // empty default, selects the ar section.
                val waitTimeBetweenStep =
                    when (verificationMethod) {
                        "classic" -> viewModel.userSettings.getWaitTimeBetweenStepPlainJson()?.classic?.completionEstimation
                        "vr" -> viewModel.userSettings.getWaitTimeBetweenStepPlainJson()?.vr?.completionEstimation
                        else -> viewModel.userSettings.getWaitTimeBetweenStepPlainJson()?.ar?.completionEstimation
                    }
                val after =
                    when (verificationMethod) {
                        "classic" -> viewModel.userSettings.getWaitTimeBetweenStepPlainJson()?.classic?.waitEstimation
                        "vr" -> viewModel.userSettings.getWaitTimeBetweenStepPlainJson()?.vr?.waitEstimation
                        else -> viewModel.userSettings.getWaitTimeBetweenStepPlainJson()?.ar?.waitEstimation
                    }

                // For example, with the method still "" the estimate values come from the ar
                // section, yet the description uses the plain waiting text, because only the exact
                // string "ar" picks the advance text that includes the smart-verification label.
                val des =
                    if (verificationMethod == "ar") {
                        getString(R.string.advance_waiting_kyc_time_text, after, smartVerificationText)
                    } else {
                        getString(R.string.waiting_kyc_time_text, after)
                    }

                // The Advance card also falls back to the basic_level title when plan index 1 or
                // its level is missing.
                val titleRes = plan?.level?.let { ViewInflater.titleResOf(it) } ?: R.string.basic_level
                val title = getString(titleRes)
                val stepsList = buildStepItems(AccountTier.Advance, userState, plan?.steps)
                val rewards = buildRewardItems(AccountTier.Advance, userState, plan?.rewards)
                val style = buttonStyleFor(accountTier, userState)
                val icon = R.drawable.advance_icon
                // For Advance, states 4 and 6 are the only ones with tierButton true. State 5
                // replaces the estimate with the method-dependent description, and states 7 and 8
                // show neither.
                when (userState) {
                    11, 21, 101, 102, 1, 2, 3 -> {
                        return UserKycLevelModel(
                            logo = R.drawable.advance,
                            tierTitle = title,
                            tierIcon = icon,
                            items = stepsList,
                            upgradeRewards = rewards,
                            estimationTime = getString(R.string.alpha_reality_verification_time, waitTimeBetweenStep),
                            description = null,
                            userState = userState,
                            buttonStyle = style,
                            tierButton = false,
                            tier = accountTier,
                        )
                    }

                    4 -> {
                        return UserKycLevelModel(
                            logo = R.drawable.advance,
                            tierTitle = title,
                            tierIcon = icon,
                            items = stepsList,
                            upgradeRewards = rewards,
                            estimationTime = getString(R.string.alpha_reality_verification_time, waitTimeBetweenStep),
                            description = null,
                            userState = userState,
                            buttonStyle = style,
                            tierButton = true,
                            tier = accountTier,
                        )
                    }
                    5 -> {
                        return UserKycLevelModel(
                            logo = R.drawable.advance,
                            tierTitle = title,
                            tierIcon = icon,
                            items = stepsList,
                            upgradeRewards = rewards,
                            estimationTime = null,
                            description = des,
                            userState = userState,
                            buttonStyle = style,
                            tierButton = false,
                            tier = accountTier,
                        )
                    }

                    6 -> {
                        return UserKycLevelModel(
                            logo = R.drawable.advance,
                            tierTitle = title,
                            tierIcon = icon,
                            items = stepsList,
                            upgradeRewards = rewards,
                            estimationTime = getString(R.string.alpha_reality_verification_time, waitTimeBetweenStep),
                            description = null,
                            userState = userState,
                            buttonStyle = style,
                            tierButton = true,
                            tier = accountTier,
                        )
                    }

                    7, 8 -> {
                        return UserKycLevelModel(
                            logo = R.drawable.advance,
                            tierTitle = title,
                            items = stepsList,
                            upgradeRewards = rewards,
                            tierIcon = icon,
                            estimationTime = null,
                            description = null,
                            userState = userState,
                            buttonStyle = style,
                            tierButton = false,
                            tier = accountTier,
                        )
                    }
                    else -> {
                        return UserKycLevelModel(
                            logo = R.drawable.advance,
                            tierTitle = title,
                            tierIcon = icon,
                            items = stepsList,
                            upgradeRewards = rewards,
                            estimationTime = getString(R.string.alpha_reality_verification_time, waitTimeBetweenStep),
                            description = null,
                            userState = userState,
                            buttonStyle = style,
                            tierButton = false,
                            tier = accountTier,
                        )
                    }
                }
            }
            AccountTier.AdvancePlus -> {
                // Plan index 2 supplies the AdvancePlus steps, rewards and title; no wait-time
                // JSON is read for this tier.
                val plan =
                    viewModel.userSettings.getUserLevelPlansCacheFile()
                        ?.let { it.getOrNull(2) }

                val titleRes = plan?.level?.let { ViewInflater.titleResOf(it) } ?: R.string.basic_level
                val title = getString(titleRes)
                val stepsList = buildStepItems(AccountTier.AdvancePlus, userState, plan?.steps)
                val rewards = buildRewardItems(AccountTier.AdvancePlus, userState, plan?.rewards)
                val style = buttonStyleFor(accountTier, userState)
                val icon = R.drawable.advance_plus_icon
                // For AdvancePlus, state 7 shows the minutes-based waiting text and state 8 shows
                // neither an estimate nor a description. Every other state shows the fixed
                // advance_plus_estimation_text, and no state sets tierButton.
                return when (userState) {
                    7 -> {
                        UserKycLevelModel(
                            logo = R.drawable.advance_plus,
                            tierTitle = title,
                            tierIcon = icon,
                            items = stepsList,
                            upgradeRewards = rewards,
                            estimationTime = null,
                            description = getString(R.string.advance_plus_waiting_text, advancePlusWaitMinutes.toString()),
                            userState = userState,
                            buttonStyle = style,
                            tierButton = false,
                            tier = accountTier,
                        )
                    }

                    8 -> {
                        UserKycLevelModel(
                            logo = R.drawable.advance_plus,
                            tierTitle = title,
                            items = stepsList,
                            upgradeRewards = rewards,
                            tierIcon = icon,
                            estimationTime = null,
                            description = null,
                            userState = userState,
                            buttonStyle = style,
                            tierButton = false,
                            tier = accountTier,
                        )
                    }

                    else -> {
                        UserKycLevelModel(
                            logo = R.drawable.advance_plus,
                            tierTitle = title,
                            tierIcon = icon,
                            items = stepsList,
                            upgradeRewards = rewards,
                            estimationTime = getString(R.string.advance_plus_estimation_text),
                            description = null,
                            userState = userState,
                            buttonStyle = style,
                            tierButton = false,
                            tier = accountTier,
                        )
                    }
                }
            }
        }
    }

    /**
     * Turns each reward of a plan into a row. The title comes from the reward's title and the
     * subtitle from its amount, and the tier and state choose the tick icon and subtitle color. A
     * null reward list yields an empty list.
     */
    fun buildRewardItems(
        accountTier: AccountTier,
        userState: Int,
        allRewardsList: List<RewardModel>?,
    ): List<UserKycItemModel> {
        val rwList = ArrayList<UserKycItemModel>()

        allRewardsList?.forEach {
            // Done rows get the outline tick: Basic in states 4 to 8, Advance in 7 or 8, and
            // AdvancePlus only in 8. For example, state 7 gives Basic and Advance the outline tick
            // and AdvancePlus the gray tick.
            val (tier, icon, subDesColor) =
                when (accountTier) {
                    AccountTier.Basic -> if (userState in 4..8) {
                        Triple(AccountTier.Basic, R.drawable.outlin_tick_circle, R.color.new_gray5)
                    } else {
                        Triple(AccountTier.Basic, R.drawable.gray_tick, R.color.new_gray5)
                    }

                    AccountTier.Advance -> if (userState in arrayListOf(7, 8)) {
                        Triple(AccountTier.Advance, R.drawable.outlin_tick_circle, R.color.new_gray5)
                    } else {
                        // Not-done Advance rewards are the only rows whose subtitle uses
                        // gray_title_text_body; every other combination uses new_gray5.
                        Triple(AccountTier.Advance, R.drawable.gray_tick, R.color.gray_title_text_body)
                    }
                    AccountTier.AdvancePlus -> if (userState in arrayListOf(8)) {
                        Triple(AccountTier.AdvancePlus, R.drawable.outlin_tick_circle, R.color.new_gray5)
                    } else {
                        Triple(AccountTier.AdvancePlus, R.drawable.gray_tick, R.color.new_gray5)
                    }
                }
            // Every reward row shares the title color and the fixed margin of 32; marginEnd and bg
            // are left null, so reward rows never carry a step number.
            val userKycItemModel =
                UserKycItemModel(
                    userState = userState,
                    accountTier = tier,
                    title = it.title,
                    subTitle = it.amount,
                    icon = icon,
                    bg = null,
                    titleColor = R.color.title_text_body,
                    subTitleColor = subDesColor,
                    margin = 32,
                    marginEnd = null,
                )

            rwList.add(userKycItemModel)
        }
        return rwList
    }

    /**
     * Turns a plan's step names into rows styled by tier and state. Completed steps get the green
     * tick with margin 40, pending steps get the pending icon, and upcoming steps get the gray
     * dot-line icon with margin 8 and their 1-based position as bg. A null step list yields an
     * empty list.
     */
    fun buildStepItems(
        accountTier: AccountTier,
        userState: Int,
        allStepsList: List<String>?,
    ): List<UserKycItemModel> {
        val stList = ArrayList<UserKycItemModel>()
        when (accountTier) {
            AccountTier.Basic -> {
                when (userState) {
                    // For Basic in states 101 and 102, the first step is shown as done and every
                    // later step as pending.
                    101, 102 -> {
                        allStepsList?.forEachIndexed { i, st ->
                            if (i == 0) {
                                stList.add(
                                    UserKycItemModel(
                                        userState = userState,
                                        title = st,
                                        accountTier = AccountTier.Basic,
                                        bg = null,
                                        subTitle = null,
                                        titleColor = R.color.green_title2,
                                        subTitleColor = R.color.new_green,
                                        icon = R.drawable.tick_circle_green,
                                        margin = 40,
                                        marginEnd = null,
                                    ),
                                )
                            } else {
                                stList.add(
                                    UserKycItemModel(
                                        icon = R.drawable.pending_icon,
                                        userState = userState,
                                        accountTier = AccountTier.Basic,
                                        title = st,
                                        subTitle = null,
                                        bg = null,
                                        titleColor = R.color.pending_kyc_border_color,
                                        subTitleColor = R.color.pending_kyc_border_color,
                                        margin = 40,
                                        marginEnd = null,
                                    ),
                                )
                            }
                        }
                    }
                    // For Basic in states 4 to 8, every step is shown with the green tick.
                    4, 5, 6, 7, 8 -> {
                        allStepsList?.forEach {
                            stList.add(
                                UserKycItemModel(
                                    userState = userState,
                                    accountTier = AccountTier.Basic,
                                    title = it,
                                    subTitle = null,
                                    bg = null,
                                    icon = R.drawable.tick_circle_green,
                                    titleColor = R.color.green_title2,
                                    subTitleColor = R.color.new_green,
                                    margin = 40,
                                    marginEnd = null,
                                ),
                            )
                        }
                    }

                    // Here, and in the else branch that follows, the first Basic step is marked
                    // done and later steps are numbered from their index, so the step at index 1
                    // carries bg "2" and the one at index 2 carries "3".
                    11, 21, 1, 2, 3 -> {
                        allStepsList?.forEachIndexed { i, st ->
                            if (i == 0) {
                                stList.add(
                                    UserKycItemModel(
                                        userState = userState,
                                        accountTier = AccountTier.Basic,
                                        title = st,
                                        subTitle = null,
                                        bg = null,
                                        icon = R.drawable.tick_circle_green,
                                        titleColor = R.color.green_title2,
                                        subTitleColor = R.color.new_green,
                                        margin = 40,
                                        marginEnd = null,
                                    ),
                                )
                            } else {
                                stList.add(
                                    UserKycItemModel(
                                        userState = userState,
                                        accountTier = AccountTier.Basic,
                                        title = st,
                                        subTitle = null,
                                        bg = (i + 1).toString(),
                                        icon = R.drawable.dot_line_background_gray,
                                        titleColor = R.color.gray_text_body,
                                        subTitleColor = R.color.gray_title_text_body,
                                        margin = 8,
                                        marginEnd = null,
                                    ),
                                )
                            }
                        }
                    }

                    else -> {
                        allStepsList?.forEachIndexed { i, st ->
                            if (i == 0) {
                                stList.add(
                                    UserKycItemModel(
                                        userState = userState,
                                        accountTier = AccountTier.Basic,
                                        title = st,
                                        subTitle = null,
                                        bg = null,
                                        icon = R.drawable.tick_circle_green,
                                        titleColor = R.color.green_title2,
                                        subTitleColor = R.color.new_green,
                                        margin = 40,
                                        marginEnd = null,
                                    ),
                                )
                            } else {
                                stList.add(
                                    UserKycItemModel(
                                        userState = userState,
                                        accountTier = AccountTier.Basic,
                                        title = st,
                                        subTitle = null,
                                        bg = (i + 1).toString(),
                                        icon = R.drawable.dot_line_background_gray,
                                        titleColor = R.color.gray_text_body,
                                        subTitleColor = R.color.gray_title_text_body,
                                        margin = 8,
                                        marginEnd = null,
                                    ),
                                )
                            }
                        }
                    }
                }
            }

            AccountTier.Advance -> {
                when (userState) {
                    // For Advance in these states every step is upcoming and numbered from 1, with
                    // no step marked done.
                    11, 21, 101, 102, 1, 2, 3, 4, 6 -> {
                        allStepsList?.forEachIndexed { i, st ->
                            stList.add(
                                UserKycItemModel(
                                    userState = userState,
                                    accountTier = AccountTier.Advance,
                                    title = st,
                                    subTitle = null,
                                    bg = (i + 1).toString(),
                                    icon = R.drawable.dot_line_background_gray,
                                    titleColor = R.color.gray_text_body,
                                    subTitleColor = R.color.gray_title_text_body,
                                    margin = 8,
                                    marginEnd = null,
                                ),
                            )
                        }
                    }

                    // For Advance in state 5, every step is shown as pending.
                    5 -> {
                        allStepsList?.forEach {
                            stList.add(
                                UserKycItemModel(
                                    userState = userState,
                                    icon = R.drawable.pending_icon,
                                    accountTier = AccountTier.Advance,
                                    title = it,
                                    subTitle = null,
                                    bg = null,
                                    titleColor = R.color.pending_kyc_border_color,
                                    subTitleColor = R.color.pending_kyc_border_color,
                                    margin = 40,
                                    marginEnd = null,
                                ),
                            )
                        }
                    }

                    // For Advance in states 7 and 8, every step is shown with the green tick.
                    7, 8 -> {
                        allStepsList?.forEach {
                            stList.add(
                                UserKycItemModel(
                                    userState = userState,
                                    accountTier = AccountTier.Advance,
                                    title = it,
                                    subTitle = null,
                                    bg = null,
                                    icon = R.drawable.tick_circle_green,
                                    titleColor = R.color.green_title2,
                                    subTitleColor = R.color.new_green,
                                    margin = 40,
                                    marginEnd = null,
                                ),
                            )
                        }
                    }

                    else -> {
                        // Any Advance state not listed above also numbers every step as upcoming.
                        allStepsList?.forEachIndexed { i, st ->
                            stList.add(
                                UserKycItemModel(
                                    userState = userState,
                                    accountTier = AccountTier.Advance,
                                    title = st,
                                    subTitle = null,
                                    bg = (i + 1).toString(),
                                    icon = R.drawable.dot_line_background_gray,
                                    titleColor = R.color.gray_text_body,
                                    subTitleColor = R.color.gray_title_text_body,
                                    margin = 8,
                                    marginEnd = null,
                                ),
                            )
                        }
                    }
                }
            }
            AccountTier.AdvancePlus -> {
                when (userState) {
                    // AdvancePlus steps are all shown done only in state 8; in every other state
                    // they are numbered as upcoming.
                    8 -> {
                        allStepsList?.forEach {
                            stList.add(
                                UserKycItemModel(
                                    userState = userState,
                                    accountTier = AccountTier.AdvancePlus,
                                    title = it,
                                    subTitle = null,
                                    bg = null,
                                    icon = R.drawable.tick_circle_green,
                                    titleColor = R.color.green_title2,
                                    subTitleColor = R.color.new_green,
                                    margin = 40,
                                    marginEnd = null,
                                ),
                            )
                        }
                    }

                    else -> {
                        allStepsList?.forEachIndexed { i, st ->
                            stList.add(
                                UserKycItemModel(
                                    accountTier = AccountTier.AdvancePlus,
                                    userState = userState,
                                    title = st,
                                    subTitle = null,
                                    bg = (i + 1).toString(),
                                    icon = R.drawable.dot_line_background_gray,
                                    titleColor = R.color.gray_text_body,
                                    subTitleColor = R.color.gray_title_text_body,
                                    margin = 8,
                                    marginEnd = null,
                                ),
                            )
                        }
                    }
                }
            }
        }
        return stList
    }

    /**
     * Picks the card button's label and style for the given tier and state. The state sets follow
     * the same groupings used in buildLevelModel and buildStepItems, so a new state value has to
     * be added to all three to stay consistent.
     */
    fun buttonStyleFor(
        accountTier: AccountTier,
        userState: Int,
    ): ButtonStyle {
        when (accountTier) {
            AccountTier.Basic -> {
                // For Basic, 101 and 102 show a pending button and 4 to 8 show a success button;
                // every remaining state, listed or not, gets the submit button asking the user to
                // complete basic verification.
                return when (userState) {
                    101, 102 -> {
                        ButtonStyle(
                            title = getString(R.string.pending_text),
                            style = R.style.PendingOutlineStyle,
                        )
                    }
                    4, 5, 6, 7, 8 -> {
                        ButtonStyle(
                            title = getString(R.string.done_successfully),
                            style = R.style.SuccessOutlineStyle,
                        )
                    }

                    11, 21, 1, 2, 3 -> {
                        ButtonStyle(
                            title = getString(R.string.complete_basic_verification),
                            style = R.style.SubmitButtonStyle,
                        )
                    }

                    else -> {
                        ButtonStyle(
                            title = getString(R.string.complete_basic_verification),
                            style = R.style.SubmitButtonStyle,
                        )
                    }
                }
            }

            // For Advance, unlisted states fall back to the gray button asking for basic
            // verification first, the same as states 11, 21, 101, 102, 1, 2 and 3.
            AccountTier.Advance -> when (userState) {
                11, 21, 101, 102, 1, 2, 3 -> {
                    return ButtonStyle(
                        title = getString(R.string.do_basic_verification_first),
                        style = R.style.GrayOutlineStyle,
                    )
                }
                4 -> {
                    return ButtonStyle(
                        title = getString(R.string.complete_advance_verification),
                        style = R.style.SubmitButtonStyle,
                    )
                }
                5 -> {
                    return ButtonStyle(
                        title = getString(R.string.pending_text),
                        style = R.style.PendingOutlineStyle,
                    )
                }

                7, 8 -> {
                    return ButtonStyle(
                        title = getString(R.string.done_successfully),
                        style = R.style.SuccessOutlineStyle,
                    )
                }
                // State 6 keeps the submit style but switches the label to the "again" text,
                // unlike state 4.
                6 -> {
                    return ButtonStyle(
                        title = getString(R.string.complete_advance_verification_again),
                        style = R.style.SubmitButtonStyle,
                    )
                }

                else -> {
                    return ButtonStyle(
                        title = getString(R.string.do_basic_verification_first),
                        style = R.style.GrayOutlineStyle,
                    )
                }
            }
            AccountTier.AdvancePlus -> {
                // For AdvancePlus only states 7 and 8 get the new submit style; every other state
                // gets a gray button.
                return when (userState) {
                    7, 8 -> ButtonStyle(
                        title = getString(R.string.submit_advance_plus_button_text),
                        style = R.style.NewSubmitButtonStyle,
                    )
                    else -> ButtonStyle(
                        title = getString(R.string.complete_advance_verification),
                        style = R.style.GrayOutlineStyle,
                    )
                }
            }
        }
    }

    fun showLandingBanner(config: AppsBannersConfig?) {
        // Needs a config with a known type: a null config, a null type or an unknown type shows no
        // banner. Past that point config is non-null, which is why icon and cta are read without a
        // safe call.
        if (config?.type == null) return
        // AndroidUtils.getBannerType maps the type to a banner type; a null result also exits
        // without showing the banner.
        val bannerType = config.type?.let { AndroidUtils.getBannerType(it) } ?: return
        val banner = landingBanner
        // Tapping the banner's action navigates to advancePlusFragment; the CTA text comes from
        // the config's androidLink.
        banner.bindBanner(
            bannerModel =
                AlertBannerModel(
                    content = config?.content,
                    type = bannerType,
                    icon = config.icon,
                    actionText = config.cta.androidLink,
                ),
            handler = {
                findNavController().navigate(R.id.advancePlusFragment)
            },
        )
        // The banner is only ever made visible here; nothing in this class hides it again once it
        // has been shown.
        banner.setVisibility(View.VISIBLE)
    }

    /**
     * Sets the active drawable on the dot at the selected position and the inactive drawable on
     * every other dot. A position outside the dot count leaves all dots inactive, and the cast
     * assumes every child is an ImageView, as created in bindUserLevels.
     */
    fun highlightIndicator(selectedPosition: Int) {
        val indicatorLayout = onboardingIndicator
        val count = indicatorLayout.childCount
        for (i in 0 until count) {
            val indicator = indicatorLayout.getChildAt(i) as ImageView
            if (i == selectedPosition) {
                indicator.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.indicator_active_background))
            } else {
                indicator.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.indicator_inactive_background))
            }
        }
    }

    /**
     * Depth-style page transition: the page moving off to the left slides normally, while the page
     * coming in from the right stays in place, fading in and scaling up from 75% as it arrives.
     */
    inner class DepthPageTransformer : ViewPager2.PageTransformer {
        override fun transformPage(
            view: View,
            position: Float,
        ) {
            val pageWidth: Int = view.width

            // Pages entirely beyond one page width on either side are made fully transparent.
            if (position < -1f) {
                view.alpha = 0f
            } else if (position <= 0.0f) {
                view.alpha = 1f
                view.translationX = 0f
                view.scaleX = 1f
                view.scaleY = 1f
            } else if (position <= 1.0f) {
                view.alpha = 1 - position

                // Offsetting by the negated position cancels the pager's own scroll offset, so the
                // incoming page stays anchored. For example, at position 0.5 with a 1000 px page:
                // alpha 0.5, translationX -500.
                view.translationX = pageWidth * -position

                // The scale runs linearly from 0.75 at position 1 to 1.0 at position 0; at
                // position 0.5 it is 0.75 + 0.5 × 0.25 = 0.875.
                val scaleFactor = (0.75f + (1 - abs(position)) * (1 - 0.75f))
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
            } else {
                view.alpha = 0f
            }
        }
    }

    companion object {
        /**
         * Passed to super.onPageSelected in the page callback; the actual selected position goes
         * to highlightIndicator.
         */
        const val INITIAL_PAGE = 0
        /**
         * Applied as the overScrollMode of the pager's internal RecyclerView in bindUserLevels.
         */
        const val APPLY_ONLY_FORWARD_COMPAT = 2
    }

    /** The synthetic view lookup that Java callers use by this name. */
    fun getCachedView(id: Int): View? = view?.findViewById(id)
}
