/*
 * Shows the wallet dashboard by binding the layout to WalletViewModel and handing four header
 * views to ShowAssetToggleManager, which also follows the fragment lifecycle. View-model LiveData
 * sets the colour and sign-prefixed text of the change amount and percentage. Buttons lead to
 * account history or, through pnlNavigationEvent, to TelreNexNavAction. The search section fades
 * out on dismiss, and a back callback first closes a visible search, then returns to the first
 * asset tab, and only from that tab passes back to the activity.
 */
package io.nordadex.stadroid.wallet.presentation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.EventObserver
import androidx.navigation.findNavController

import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView

import dagger.hilt.android.AndroidEntryPoint

import app.databinding.WalletBinding as FragmentWalletBinding

import io.nordadex.stadroid.util.ShowAssetToggleManager

import javax.inject.Inject

import kotlinx.coroutines.launch

import app.wallet.ui.BalanceOverviewAdapter as BalanceFormatter
import app.wallet.ui.TelreNexNavAction

@AndroidEntryPoint
class WalletFragment : Hilt_WalletFragment() {

    /**
     * Filled by Hilt when the fragment attaches, so both are ready by onCreateView.
     */
    @Inject
    lateinit var balanceFormatter: BalanceFormatter
    @Inject
    lateinit var showAssetToggleManager: ShowAssetToggleManager
    /**
     * Zero plays two roles below: the alpha and scale target that hides the search section, and
     * the index of the first asset tab.
     */
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Scoped to this fragment, so the same view model and its LiveData outlive view recreation and
     * configuration changes.
     */
    val viewModel: WalletViewModel by viewModels()
    @JvmField var balanceVisible: Boolean = false
    // Off, the balances reaching updateWalletItemsInternal are dropped
    @JvmField var isListUpdateEnabled: Boolean = true
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentWalletBinding.inflate(
            layoutInflater
        )
        binding.viewModel = viewModel
        // Ties layout binding expressions to the view lifecycle, so they stop updating once the
        // view is destroyed even while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        // Registered on the fragment lifecycle, not the view's; when a new view is created, adding
        // the same observer again is ignored by the lifecycle registry.
        lifecycle.addObserver(showAssetToggleManager)
       return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The total in the main fiat, in the main cryptocurrency and in USDT ("≈ amount USDT"), as the dashboard header shows them
        viewModel.totalBalanceLabel.observe(viewLifecycleOwner, app.ui.observers.ObserverDispatcher(this, 13))
        viewModel.commissionState.observe(viewLifecycleOwner, app.ui.observers.StateObserver(this, 12))
        viewModel.assetsState.observe(viewLifecycleOwner, app.observers2.DispatchingObserver(this, 13))
        viewModel.isLoggedIn.observe(viewLifecycleOwner, app.observers2.ObserverDispatcher2(this, view, 3))

        // Needs the created view, since requireView throws before onCreateView returns; the order
        // is value, primary crypto, secondary crypto, then the toggle.
        showAssetToggleManager.bindViews(
            requireView().findViewById(R.id.total_balance_value),
            requireView().findViewById(R.id.total_balance_primary_crypto),
            requireView().findViewById(R.id.total_balance_secondary_crypto),
            requireView().findViewById(R.id.show_balance_value_toggle)
        )

        view.findViewById<MaterialTextView>(R.id.profit_and_loss).setOnClickListener {
            view.findNavController().navigate(R.id.accountHistoryFragment)
        }

        viewModel.pnlNavigationEvent.observe(
            viewLifecycleOwner, EventObserver(TelreNexNavAction(this))
        )
        // The portfolio button (shown where the config enables the portfolio) opens it through the event above
        view.findViewById<MaterialButton>(R.id.managePortfolio).setOnClickListener {
            // Setting the value on the main thread dispatches at once to the observer above while
            // the view is at least started, so this button never navigates by itself.
            viewModel.pnlNavigationEvent.value = app.ui.Event(Unit)
        }

        // Colours both labels by the sign of the change and writes the change text with the
        // percentage as it stands now; e.g. change "12.5" with percentage "-0.8" gives "+12.5
        // (-0.8%)" in green, and a null percentage reads as "+0.0%".
        viewModel.change.observe(
            viewLifecycleOwner
        ) {
            requireView().findViewById<MaterialTextView>(R.id.chance)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (it.startsWith("-"))
                            R.color.red_pri
                        else
                            R.color.green_lig
                    )
                )
            requireView().findViewById<MaterialTextView>(R.id.percentageChance)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (it.startsWith("-"))
                            R.color.red_pri
                        else
                            R.color.green_lig
                    )
                )
            // Only a leading minus counts as negative, so "0" gets a plus; a later percentage
            // update recolours this label but does not rewrite its text.
            requireView().findViewById<MaterialTextView>(R.id.chance).text =
                "${if (it.startsWith("-")) "" else "+"}${it} (${
                    if ((viewModel.changePercentage.value
                            ?: "0.0").startsWith("-")
                    ) "" else "+"
                }${viewModel.changePercentage.value ?: "0.0"}%)"
        }

        // Recolours the same two labels by the percentage's sign, so the colours follow whichever
        // value emitted last: change "5" followed by percentage "-1.2" leaves both red_pri.
        viewModel.changePercentage.observe(
            viewLifecycleOwner
        ) {
            requireView().findViewById<MaterialTextView>(R.id.chance)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (it.startsWith("-"))
                            R.color.red_pri
                        else
                            R.color.green_lig
                    )
                )
            requireView().findViewById<MaterialTextView>(R.id.percentageChance)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (it.startsWith("-"))
                            R.color.red_pri
                        else
                            R.color.green_lig
                    )
                )
            requireView().findViewById<MaterialTextView>(R.id.percentageChance).text =
                "${if ((viewModel.changePercentage.value
                        ?: "0.0").startsWith("-")
                ) "" else "+"}${viewModel.changePercentage.value ?: "0.0"}%"
        }

        viewModel.accountBalance.observe(
            viewLifecycleOwner
        ) {
        }

        viewModel.graphItems.observe(
            viewLifecycleOwner
        ) {
        }

        viewModel.walletGraphItems.observe(
            viewLifecycleOwner
        ) {
        }

        lifecycleScope.launch {

            view.findViewById<SearchView>(R.id.search).apply {
            }

        }

        view.findViewById<ImageButton>(R.id.action_search)?.apply {
            setOnClickListener {
                im.crisp.client.internal.listener.ClickHandler(view, this@WalletFragment, 13).onClick(it) // fades the search section in, focused
            }
        }

        view.findViewById<MaterialButton>(R.id.dismiss_search)?.apply {
            setOnClickListener {
                view.findViewById<SearchView>(
                    R.id.search
                ).apply {
                    // Alpha and scale run to zero over 300 ms and visibility drops only at the
                    // end, so the section stays laid out while fading; both remain at zero
                    // afterwards, so showing it again must restore them.
                    animate()
                        .alpha(DEFAULT_VALUE.toFloat())
                        .scaleX(DEFAULT_VALUE.toFloat())
                        .scaleY(DEFAULT_VALUE.toFloat())
                        .setDuration(300L)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                isVisible = false
                            }
                        }).start()
                    clearFocus()
                }
            }
        }

        // Enabled from the start, so every back press reaches it while the view lifecycle is at
        // least started.
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val backCallback = this
                    with(
                        view.findViewById<SearchView>(
                            R.id.search
                        )
                    ) {
                        // During the 300 ms fade the section still counts as visible, so a back
                        // press then restarts the hide instead of changing tabs.
                        if (isVisible) {
                            isVisible = true

                            animate()
                                .alpha(DEFAULT_VALUE.toFloat())
                                .scaleX(DEFAULT_VALUE.toFloat())
                                .scaleY(DEFAULT_VALUE.toFloat())
                                .setDuration(300L)
                                .setListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        isVisible = false
                                    }
                                }).start()
                            clearFocus()
                        } else {
                            // On any later tab, clicking tab zero's view selects it as a user tap
                            // would; a missing tab layout gives a null position, which falls to
                            // that branch where the safe calls end with no action, so the press is
                            // consumed.
                            when (view.findViewById<TabLayout>(
                                R.id.asset_tab_layout
                            )?.selectedTabPosition) {
                                DEFAULT_VALUE -> {
                                    // Disabling itself first makes the dispatcher hand the press
                                    // to the next callback or the default back handling instead of
                                    // back into this one, which would recurse; re-enabling keeps
                                    // later presses here.
                                    backCallback.isEnabled = false
                                    requireActivity().onBackPressed()
                                    backCallback.isEnabled = true
                                }
                                else -> view.findViewById<TabLayout>(
                                    R.id.asset_tab_layout
                                )?.getTabAt(
                                    DEFAULT_VALUE
                                )?.view?.performClick()
                            }
                        }
                    }
                }
            }
        // Bound to viewLifecycleOwner, so the callback is removed when its view is destroyed and
        // each new view registers its own.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback
        )

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Searches the current view on every call and stores nothing; returns null before the view
     * exists, after onDestroyView, or when no view has that id.
     */
    fun getCachedView(id: Int): View? = view?.findViewById(id)
}
