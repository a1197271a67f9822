/*
 * Builds the dashboard header screen. It inflates a data-bound layout tied to the dashboard and
 * wallet view models, then in onViewCreated wires LiveData observers, the banner slider, a
 * rotating announcement line and fiat-deposit "new" badges, and starts the dashboard and
 * USDT-section loads. Banner and announcement data come from the heeds view model: its loads run
 * in the view model's own scope and reach the screen through LiveData observed with the view's
 * lifecycle. Views are found through findCachedViewById, whose cache fills lazily and is emptied
 * in onDestroyView, so lookups work only while a view exists.
 */
package io.nordadex.stadroid.dashboard.dashboardheader

import alertbanner.AlertBannerModel
import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.ui.EventObserver
import app.ui.click.ClickDispatcher2 as ClickDispatcher
import colors.ColorResources
import com.exbito.app.R
import com.google.android.material.textview.MaterialTextView
import com.smarteist.autoimageslider.SliderView
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar
import alertbanner.BannerType
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DashboardBinding
import app.ui3.loadCurrencyIcon as loadCoinIcon
import app.ui3.setLoading as setVisible
import app.observers.BannerClickHandler
import app.observers.CharityNavigator
import app.observers.DashboardHeaderObserver
import app.observers.DashboardObserver
import app.observers.DashboardSignupHandler
import app.observers.FiatDepositNavigator
import app.observers.InviteFriendsNavigator
import app.observers.LiveChatClickHandler
import app.observers.LoginRedirectHandler
import app.observers.ResultObserver
import app.observers.UsdtSectionCoroutine
import app.observers.WithdrawFiatNavigator
import app.banner.BannerSliderAdapter
import app.banner.HeedsAnnouncementsLoad
import app.banner.HeedsBannersLoad
import app.ui4.NewBadgeManager
import app.ui4.TextRotator
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType as IndicatorAnimation
import io.nordadex.stadroid.component.alertbanner.AlertBannerComponent
import io.nordadex.stadroid.component.stateview.StateViewComponent
import io.nordadex.stadroid.dashboard.presentation.DashboardViewModel
import io.nordadex.stadroid.dashboard.presentation.heeds.HeedsViewModel
import io.nordadex.stadroid.kyc.presentation.KycActivity
import io.nordadex.stadroid.main.data.AppsBannersConfig
import io.nordadex.stadroid.market.presentation.marketlist.MarketListViewModel
import io.nordadex.stadroid.profile.presentation.SubmitEmailBottomSheetFragment
import io.nordadex.stadroid.util.ShowAssetToggleManager
import io.nordadex.stadroid.util.UserSettings
import io.nordadex.stadroid.wallet.presentation.WalletViewModel
import java.util.Timer
import javax.inject.Inject
import app.ext.navigateToFragmentByName
import app.ext.openUrl
import io.nordadex.stadroid.component.stateview.StateViewComponent.Companion.setState
import com.smarteist.autoimageslider.SliderAnimations as SliderTransform
import ui.loading.LoadingStateAttacher

@AndroidEntryPoint
class DashboardHeaderFragment :
    Hilt_DashboardHeaderFragment(R.layout.fragment_dashboard_header) {

    @Inject
    lateinit var userSettings: UserSettings

    @Inject
    lateinit var showAssetToggleManager: ShowAssetToggleManager

    /**
     * Supplies the feature titles and the settings store that the badge loop in onViewCreated
     * checks.
     */
    @Inject
    lateinit var newFutureBadgeManager: NewBadgeManager

    /**
     * Assigned only in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var announcementController: TextRotator

    lateinit var timer: Timer

    /**
     * Maps view ids to views already found in the current view tree, so repeated lookups skip
     * findViewById.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    /**
     * viewModels() scopes each model to this fragment, so the models outlive view recreation but
     * are not shared with the activity.
     */
    val dashboardViewModel by viewModels<DashboardViewModel>()
    val heedsViewModel by viewModels<HeedsViewModel>()
    val walletViewModel by viewModels<WalletViewModel>()
    val marketListViewModel by viewModels<MarketListViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Observes the fragment lifecycle, not the view lifecycle; if the view is recreated,
        // LifecycleRegistry ignores the repeated add of the same observer.
        lifecycle.addObserver(showAssetToggleManager)
        val binding: DashboardBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard_header, container, false)
        binding.setDashboardViewModel(dashboardViewModel)
        binding.setWalletViewModel(walletViewModel)
        // Lets binding expressions observe LiveData only while this view is alive, so a destroyed
        // view is not updated.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Two observers receive every walletDetails value: one built with the view, one with the
        // index 0.
        dashboardViewModel.walletDetails.observe(viewLifecycleOwner,
            DashboardHeaderObserver(this, view))
        dashboardViewModel.walletDetails.observe(viewLifecycleOwner, DashboardObserver(this, 0))

        // Attaches the banner loading layout to the state view around the slider.
        view.findViewById<StateViewComponent>(R.id.bannerStateView).setState(
            LoadingStateAttacher(R.layout.banner_loading_view))

        val bannerSliderAdapter = BannerSliderAdapter(requireContext())
        view.findViewById<SliderView>(R.id.banner).apply {
            val bannersModel = heedsViewModel
            // Runs in the view model's scope, so it is not cancelled with the view and starts
            // again each time a view is created.
            bannersModel.viewModelScope.launch { HeedsBannersLoad(bannersModel).load() }
            heedsViewModel.banners.observe(viewLifecycleOwner,
                ResultObserver(bannerSliderAdapter, view, 0))
            sliderAdapter = bannerSliderAdapter
            setIndicatorAnimation(IndicatorAnimation.WORM)
            setSliderTransformAnimation(SliderTransform.SIMPLETRANSFORMATION)
            startAutoCycle()
        }

        // Set after the adapter is attached; banner taps go to a handler holding this fragment.
        bannerSliderAdapter.onBannerClick = BannerClickHandler(this@DashboardHeaderFragment)

        view.findViewById<StateViewComponent>(R.id.announcementStateView).setState(
            LoadingStateAttacher(R.layout.announcement_loading_view))
        // A TextView only scrolls a marquee ellipsize while selected.
        view.findViewById<MaterialTextView>(R.id.announcement_text).isSelected = true

        announcementController =
            TextRotator(view.findViewById<MaterialTextView>(R.id.announcement_text))
        // Vertical gradient from y=0 to y=20 px: text_primary at the top, an even mix at y=10, and
        // because of CLAMP, plain text_secondary below 20 px.
        val shader: Shader = LinearGradient(0f, 0f, 0F, 20F,
            intArrayOf(ColorResources.getColor(
                requireContext(), R.color.text_primary),
                ColorResources.getColor(
                    requireContext(), R.color.text_secondary)),
            floatArrayOf(0f, 1f), Shader.TileMode.CLAMP)
        view.findViewById<MaterialTextView>(R.id.announcement_text).paint.shader = shader
        val announcementsModel = heedsViewModel
        // Same loading pattern as the banners; results arrive through the announcements LiveData
        // observed below.
        announcementsModel.viewModelScope.launch { HeedsAnnouncementsLoad(announcementsModel).load() }
        heedsViewModel.announcements.observe(viewLifecycleOwner,
            DashboardHeaderObserver(view, this))

        // Each navigation stream gets its own EventObserver wrapping a handler built from this
        // fragment.
        dashboardViewModel.withdrawFiatNavigator.observe(viewLifecycleOwner,
            EventObserver(WithdrawFiatNavigator(this)))
        dashboardViewModel.fiatDepositNavigator.observe(viewLifecycleOwner,
            EventObserver(FiatDepositNavigator(this)))
        dashboardViewModel.dashboardSignupHandler.observe(viewLifecycleOwner,
            EventObserver(DashboardSignupHandler(this)))
        dashboardViewModel.inviteFriendsNavigator.observe(viewLifecycleOwner,
            EventObserver(InviteFriendsNavigator(this)))
        dashboardViewModel.loginRedirectHandler.observe(viewLifecycleOwner,
            EventObserver(LoginRedirectHandler(this)))
        dashboardViewModel.liveChatClickHandler.observe(viewLifecycleOwner,
            EventObserver(LiveChatClickHandler(this)))
        dashboardViewModel.charityNavigator.observe(viewLifecycleOwner,
            EventObserver(CharityNavigator(this)))

        // Show the "new" badge next to each listed feature that has not been seen yet
        if (newFutureBadgeManager.newItemTitles.isNotEmpty()) {
            // The badge views sit under the fiat_deposit FrameLayout.
            val badgeManager = newFutureBadgeManager
            val layout = findCachedViewById(R.id.fiat_deposit) as FrameLayout
            for (badgeMap in badgeManager.newItemTitles) {
                // Each title maps to a settings key; a stored true means the badge was already
                // seen.
                val numberOfSeenBadges = badgeManager.badgeKey(badgeMap)
                var badgeShouldShow = false
                if (badgeManager.newItemTitles.contains(badgeMap)) {
                    // Example: if the key's stored value is false, badgeShouldShow becomes true
                    // and the badge is made visible.
                    val shouldShowBadge = !badgeManager.settings.getBooleanSetting(numberOfSeenBadges)
                    badgeShouldShow = shouldShowBadge
                }
                val childCount = layout.childCount
                for (i in 0 until childCount) {
                    if (layout.getChildAt(i) is TextView && (layout.getChildAt(i) as TextView).text.equals(
                            badgeMap)) {
                        // The badge is found by the "new_badge" tag anywhere under the layout, but
                        // only once a direct TextView child's text equals the title.
                        layout.findViewWithTag<TextView>("new_badge").visibility =
                            if (badgeShouldShow) View.VISIBLE else View.GONE
                    }
                }
            }
        }

        // The change section stays hidden with its dots loader shown after the dashboard load
        // starts.
        dashboardViewModel.loadDashboard()
        (findCachedViewById(R.id.changeLayout) as ConstraintLayout).visibility = View.GONE
        (findCachedViewById(R.id.changeLoadingView) as DilatingDotsProgressBar).setVisible(true)
        // lifecycleScope follows the fragment, not its view, so this coroutine is cancelled only
        // when the fragment is destroyed.
        lifecycleScope.launch(block = UsdtSectionCoroutine(this, null))
        (findCachedViewById(R.id.usdtIcon) as AppCompatImageView).loadCoinIcon("USDT")
        (findCachedViewById(R.id.usdtArrow) as AppCompatImageView).setOnClickListener(
            ClickDispatcher(this, 5))
    }

    /**
     * Fills and shows the dashboard alert banner from a remote config. It returns early, leaving
     * the banner hidden, when the view is absent or the config has no usable type. Taps on the
     * banner's action string choose KYC, the email sheet, or a URL or in-app route.
     */
    fun showDashboardBanner(config: AppsBannersConfig?) {
        if (findCachedViewById(R.id.dashboardBanner) as AlertBannerComponent? != null) {
            (findCachedViewById(R.id.dashboardBanner) as AlertBannerComponent).apply {
                val bodyText = config?.content
                // Returns without showing the banner when config is null, has no type, or its
                // type maps to null.
                val action = config?.type?.let { BannerType.of(it) } ?: return
                // config cannot be null here, because the return above exits the whole function
                // when it is (apply is inline).
                val icon = config!!.icon
                val androidLink = config.cta.androidLink
                // The callback receives the action string: "verification" opens KycActivity,
                // "submitEmail" shows the email bottom sheet, and anything else is routed by the
                // config's link type.
                bind(AlertBannerModel(bodyText, androidLink, action, icon)) {
                    when {
                        it == "verification" -> {
                            startActivity(Intent(requireContext(),
                                KycActivity::class.java))
                        }
                        it == "submitEmail" -> {
                            SubmitEmailBottomSheetFragment { }.show(this@DashboardHeaderFragment.parentFragmentManager,
                                null)
                        }
                        else -> {
                            // A link type other than "url", "deeplink" or null matches no branch,
                            // so the tap does nothing.
                            when (config?.cta?.androidLinkType) {
                                "url" -> {
                                    openUrl(
                                        it)
                                }
                                "deeplink" -> {
                                    navigateToFragmentByName(
                                        it)
                                }
                                // A missing link type is treated the same as "url".
                                null -> {
                                    openUrl(it)
                                }
                            }
                        }
                    }
                }
            }
            (findCachedViewById(R.id.dashboardBanner) as AlertBannerComponent).visibility = View.VISIBLE
        }
    }

    /**
     * Show loading indicators when balances are being fetched
     */
    fun setBalanceLoading(load: Boolean) {
        (findCachedViewById(R.id.remain24hLoading) as DilatingDotsProgressBar)
            .setVisible(load)
        (findCachedViewById(R.id.remain30dLoading) as DilatingDotsProgressBar)
            .setVisible(load)
        (findCachedViewById(R.id.limit24hLoading) as DilatingDotsProgressBar)
            .setVisible(load)
        (findCachedViewById(R.id.limit30dLoading) as DilatingDotsProgressBar)
            .setVisible(load)

        (findCachedViewById(R.id.remain_balance_24h) as MaterialTextView).visibility =
            if (!load) View.VISIBLE else View.GONE
        (findCachedViewById(R.id.remain_balance_30d) as MaterialTextView).visibility =
            if (!load) View.VISIBLE else View.GONE
        (findCachedViewById(R.id.limit_24h) as MaterialTextView).visibility =
            if (!load) View.VISIBLE else View.GONE
        (findCachedViewById(R.id.limit_30d) as MaterialTextView).visibility =
            if (!load) View.VISIBLE else View.GONE

    }


    /**
     * The views cached for this view tree belong to the destroyed view; clearing them makes the
     * next view's lookups search afresh.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * Looks up a view of the fragment's layout, caching it until the view is destroyed.
     */
    fun findCachedViewById(id: Int): View? {
        // Ids that are not found are not cached, so later calls search again once the view exists.
        var view = viewCache[id]
        if (view == null) {
            // Returns null when there is no view yet (before onCreateView or after onDestroyView)
            // or the id is not in it.
            view = getView()?.findViewById<View>(id) ?: return null
            viewCache[id] = view
        }
        return view
    }

    companion object {
        /**
         * Both constants are 0.
         */
        const val DEFAULT_INDEX = 0
        const val INITIAL_INDEX = 0
    }

    /**
     * Both functions below delegate to findCachedViewById and share its cache.
     */
    fun findCachedView(id: Int): View? = findCachedViewById(id)
    fun `_$_findCachedViewById`(id: Int): View? = findCachedViewById(id)
}
