/*
 * Builds the fiat deposit screen as a ViewPager2 of deposit pages under a TabLayout. The
 * card-to-card page exists only when the enableManualDeposit setting is on. Tab titles and pages
 * are built from settings, then the adapter is set, the start page is chosen from the deposit_type
 * argument, and the tabs are attached. After that, badges are placed on tabs whose text matches a
 * badge key, showing only for keys not yet seen.
 */
package io.nordadex.stadroid.wallet.presentation.fiat.deposit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import colors.ColorResources as ColorResolver
import com.exbito.app.R
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.deposit.ui.DepositPagerAdapter
import app.deposit.ui.FiatDepositMenuListener
import io.nordadex.stadroid.util.UserSettings
import java.util.ArrayList
import javax.inject.Inject
import app.ui4.NewBadgeManager
import app.ui4.TabSelectionListener
import views.ViewInflater

@AndroidEntryPoint
class FiatDepositFragment :
    Hilt_FiatDepositFragment() {

    @Inject
    lateinit var newFutureBadgeManager: NewBadgeManager

    @Inject
    lateinit var userSettings: UserSettings

    val viewCache = LinkedHashMap<Int, View>()

    override fun clearPageKeys() {
        viewCache.clear()
    }

    override fun onResume() {
        super.onResume()
        setToolbarTitle(getString(R.string.fiat_deposit))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Tab titles
        val titles = ArrayList<String>().apply {
            // The manual tab comes first when enabled, the rial deposit tab always follows, and
            // the bank-id tab is added only when Jibit deposit is enabled.
            if (userSettings.settingsPrefs.getBoolean("enableManualDeposit", false)) {
                add(getString(R.string.payment_gateway_shetab))
            }
            add(getString(R.string.rial_deposit)) //online
            if (userSettings.isJibitDepositEnabled()) {
                val maxFiatDeposit = userSettings.getMaxFiatDeposit()
                val defaultValue = maxFiatDeposit ?: getString(
                    R.string.max_fiat_deposit_default_value
                )

                add(getString(R.string.deposit_with_bank_id))

            }
        }
        val tabLayout = findCachedView(R.id.tabs) as TabLayout
        tabLayout.isVisible = userSettings.isJibitDepositEnabled()



        // Create a list of fragments & add
        val fragment = ArrayList<Fragment>().apply {
            // The page order here sets the indexes that bankingTabIndex returns.
            if (userSettings.settingsPrefs
                    .getBoolean("enableManualDeposit", false)
            ) {
                add(CardToCardFragment())
            }
            add(OnlineDepositFiatFragment())
            add(BankingDepositFiatFragment())
        }

        val bundle = arguments
        // A deposit_type of "banking_deposit" opens the banking page; anything else, or no
        // arguments, opens page 0.
        var startIndex = 0
        if (bundle != null) {
            if (bundle.getString("deposit_type") == "banking_deposit")
                startIndex = bankingTabIndex()
        }

        (findCachedView(R.id.viewpager) as ViewPager2).run {
            adapter = DepositPagerAdapter(
                this@FiatDepositFragment,
                titles,
                fragment
            )
            // Passing false jumps straight to the start page with no scroll animation.
            setCurrentItem(
                startIndex,
                false
            )
        }


        // Attached only after the adapter is set, since the mediator reads it on attach. Each
        // tab's text is the title at its position.
        TabLayoutMediator(
            tabLayout,
            findCachedView(R.id.viewpager) as ViewPager2
        ) { tab, position ->
            tab.text = titles[position]
        }.attach()

        // Show the new-feature badges on the matching tabs
        val badgeManager = newFutureBadgeManager
        for (key in badgeManager.tabKeys) {
            val badgeKey = badgeManager.badgeKey(key)
            val context = tabLayout.context
            val showBadge =
                badgeManager.tabKeys.contains(key) && !badgeManager.badgeStore.isSeen(badgeKey)
            // The tab is found by comparing its text with the key, and the last match wins. With
            // no match, tabIndex stays -1, getTabAt returns null, and no badge is made.
            var tabIndex = -1
            val tabCount = tabLayout.tabCount
            for (index in 0..tabCount) {
                if (tabLayout.getTabAt(index)?.text == key) {
                    tabIndex = index
                }
            }
            val badge = tabLayout.getTabAt(tabIndex)?.orCreateBadge
            badge?.backgroundColor =
                ColorResolver.getColor(context.resources, R.color.new_badge_background)
            badge?.badgeGravity = BadgeDrawable.TOP_START
            badge?.setVisible(showBadge)
        }

        tabLayout.addOnTabSelectedListener(
            TabSelectionListener(
                newFutureBadgeManager,
                tabLayout
            )
        )


        // Set up the menu
        requireActivity().addMenuProvider(
            FiatDepositMenuListener(this, view),
            viewLifecycleOwner, Lifecycle.State.RESUMED
        )

    }

    fun selectBankingTab() {
        // This is also the index used for "banking_deposit" at startup.
        requireView().findViewById<ViewPager2>(R.id.viewpager).currentItem = bankingTabIndex()
    }

    /**
     * Position of BankingDepositFiatFragment in the page list. With manual deposit the pages are
     * card-to-card, online, banking, giving 2; without it they are online, banking, giving 1.
     */
    private fun bankingTabIndex(): Int =
        if (userSettings.settingsPrefs.getBoolean("enableManualDeposit", false)) 2 else 1

    /**
     * Inflates only when there is a container. With a null container no view is returned, so
     * onViewCreated is not called.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = container?.let { ViewInflater.inflate(it, R.layout.fragment_fiat_deposit) }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * Found views are kept until onDestroyView or clearPageKeys empties the cache; misses are not
     * stored and are looked up again.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
