/*
 * Shows the user's gift card receipts in a pull-to-refresh list, with filter chips, an error state
 * and buttons that lead to ordering and redeeming cards. onViewCreated wires up the refresh
 * gesture, the adapter and three view-model flows, each handed to its own helper object.
 * addFilterChips turns the view model's current filter values into removable chips. Each chip
 * removal and each pull-to-refresh ends in resetList, which hides the list and asks the view model
 * to reload. onResume rebuilds the chips and reloads once when the current back stack entry holds
 * a true should_refresh flag.
 */
package io.nordadex.stadroid.more.giftcard.presentation

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.badge.BadgeDrawable as SpinnerBadgeState
import colors.ColorResources as ColorResolver
import app.giftcard.list.AbsoluteDateFormatter
import app.giftcard.list.GiftCardReceiptAdapter
import app.giftcard.list.GiftCardResultObserver
import app.giftcard.list.GiftCardViewInitializer
import app.giftcard.list.OpenReceiptAction
import app.giftcard.list.RefreshGiftCardsAction
import app.giftcard.list.SpinnerBadgeToggler
import ticket.status.TicketStatus
import app.ui.errorstate.ActionButtonState
import app.ui.errorstate.ErrorStateViewBinder
import app.ui.errorstate.ErrorStateViewModel
import app.ui3.formatDateRange
import app.ui3.getCoinName
import flows.collectLatestFragmentLifecycleFlow
import app.util.FragmentExtensions
import views.ViewUtils
import views.ViewInflater.createChip
import dimens.dpToPx
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textview.MaterialTextView
import io.nordadex.stadroid.component.stateview.StateViewComponent
import io.nordadex.stadroid.component.stateview.StateViewComponent.Companion.setState
import io.nordadex.stadroid.util.UserSettings
import javax.inject.Inject

class GiftCardListFragment : Hilt_GiftCardListFragment() {
    /**
     * Shared by every callback below, so filter values set by the chips or the dialog are the ones
     * loadCards reads.
     */
    val viewModel by viewModels<GiftCardListViewModel>()
    /**
     * Built on first access, which reaches into viewModel, so it must not be touched before the
     * fragment is attached; onViewCreated is its first user.
     */
    val adapter :GiftCardReceiptAdapter by lazy {
        val useCurrency = UseCurrencyFunction(viewModel.useCurrencyUseCase)
        GiftCardReceiptAdapter(useCurrency)
    }
    /**
     * Created lazily because it needs requireContext(); it is an accent-coloured badge anchored at
     * the top-start corner, offset by 18dp horizontally and 14dp vertically, converted to pixels
     * for the current density.
     */
    val spinnerBadge: SpinnerBadgeState by lazy {
        SpinnerBadgeState.create(requireContext()).apply {
            setBackgroundColor(ColorResolver.getColor(resources, R.color.colorAccent))
            setBadgeGravity(Gravity.START or Gravity.TOP)
            setHorizontalOffset(requireContext().dpToPx(18))
            setVerticalOffset(requireContext().dpToPx(14))
        }
    }
    @Inject
    lateinit var userSettings: UserSettings

    /**
     * Keeps the page view so that a swipe resets the same list that onViewCreated set up.
     */
    class RefreshListener(private val page: View, private val fragment: GiftCardListFragment) :
        SwipeRefreshLayout.OnRefreshListener {
      override fun onRefresh() {
        resetList(fragment, page)
      }
    }

    companion object {
        /**
         * Shared by swipe refresh and every chip removal: it hides the RecyclerView, then calls
         * loadCards, which reads the filter values when it runs, so callers must change the
         * filters before calling this.
         */
        @JvmStatic fun resetList(fragment: GiftCardListFragment, view: View) {
            view.findViewById<RecyclerView>(R.id.list_gift_card).apply {
                ViewUtils.hideView(this)
                visibility = View.GONE
            }
            fragment.viewModel.loadCards()
        }

        /**
         * Hides the state view, then binds an error state that shows errorMessage and a try-again
         * button whose click goes to RefreshGiftCardsAction for this fragment; it does nothing if
         * the fragment has no view.
         */
        fun showError(fragment: GiftCardListFragment, errorMessage: String) {
            fragment.view?.findViewById<StateViewComponent>(R.id.giftCardStateView)?.hide()
            fragment.view?.findViewById<StateViewComponent>(R.id.giftCardStateView)?.setState(
                ErrorStateViewBinder(
                    ErrorStateViewModel(
                        title = "",
                        description = errorMessage,
                        actionButton = ActionButtonState(title = fragment.getString(R.string.try_again)),
                        onClick = RefreshGiftCardsAction(fragment),
                    )
                )
            )
        }


        /**
         * Written back into statusFilter and sideFilter when their chip is removed; 0 matches none
         * of the status or side ids, so both addFilterChips and loadCards treat it as no filter.
         */
        private const val DEFAULT_VALUE = 0
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_gift_card_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh goes through resetList rather than calling loadCards directly, so the
        // list is also hidden while it reloads.
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_layout)
            .setOnRefreshListener(RefreshListener(view, this))


        view.findViewById<RecyclerView>(R.id.list_gift_card).apply {
            adapter = this@GiftCardListFragment.adapter
        }

        // Item taps are handed to OpenReceiptAction, which is bound to this fragment.
        adapter.onItemClick = OpenReceiptAction(this)

        // Each new cardsState value, whether loading, success or failure, is passed to a
        // GiftCardResultObserver bound to this view.
        collectLatestFragmentLifecycleFlow(viewModel.cardsState, GiftCardResultObserver(view,this)::invoke)

        // A new GiftCardViewInitializer is built and invoked for each filters-applied event.
        collectLatestFragmentLifecycleFlow(viewModel.filtersAppliedEvents, { GiftCardViewInitializer(this,view)() })

        collectLatestFragmentLifecycleFlow(viewModel.filtersActive, SpinnerBadgeToggler(this,view)::invoke)


        // The brand name is inserted into the placeholder of the title's format string.
        view.findViewById<MaterialTextView>(R.id.title).text = String.format(
            getString(R.string.gift_card_list_page_title),
            getString(R.string.brand_name)
        )

        view.findViewById<MaterialButton>(R.id.order_gift_card).setOnClickListener {
            // The true argument is passed to the patterns screen through the navigation action.
            val action = GiftCardListFragmentDirections.actionGiftCardListFragmentToGiftCardPatternsFragment(true)
            FragmentExtensions.navController(this).navigate(action)
        }
        view.findViewById<MaterialButton>(R.id.redeem_gift_card).setOnClickListener {
            val action = GiftCardListFragmentDirections.actionGiftCardListFragmentToRedeemGiftCardFragment()
            FragmentExtensions.navController(this).navigate(action)

        }

        // addFilterChips is handed to the filter dialog as a callback that takes a View.
        view.findViewById<MaterialButton>(R.id.btn_filter).setOnClickListener {
            Dialogs.showGiftCardFilterDialog(requireActivity(), ::addFilterChips)
        }
        // The edit button reuses the filter button's click handler, so both open the same dialog.
        view.findViewById<MaterialButton>(R.id.btn_edit_filter).setOnClickListener {
            view.findViewById<MaterialButton>(R.id.btn_filter).performClick()
        }
    }
    /**
     * Rebuilds the chip row from the four view-model filters. Crypto and date range get a chip
     * when they are non-null; status and side get one only when they equal one of the listed ids.
     * Each chip's action clears its own filter, redraws the chips and then reloads the list, in
     * that order, so the reload runs without that filter.
     */
    fun addFilterChips(page: View) {
        val crypto = viewModel.cryptoFilter.value
        val statusId = viewModel.statusFilter.value
        val sideId = viewModel.sideFilter.value
        val dateRange = viewModel.dateRangeFilter.value

        val chipGroup = page.findViewById<ChipGroup>(R.id.filters_placeholder)

        // Clearing first stops chips from piling up, since this runs on every resume, every dialog
        // callback and every chip removal.
        chipGroup.removeAllViews()

        // The chip label is the coin name looked up for the stored symbol.
        crypto?.let {symbol ->
            chipGroup.addView(
                createChip(
                    requireContext(), getCoinName(symbol, requireContext())
                ) {
                    //set crypto filter to null
                    viewModel.cryptoFilter.value = null
                    addFilterChips(page)
                    resetList(this, page)
                }
            )
        }
        // Example: if statusFilter holds R.id.gift_status_used, the chip is labelled with the
        // localized USED status; after removal it holds 0, and the else branch adds nothing.
        when (statusId) {
            R.id.gift_status_deliver_wait_redeem -> {
                chipGroup.addView(
                    createChip(
                        requireContext(), TicketStatus.DELIVER_WAIT_REDEEM.getLocalizedName(requireContext())
                    ) {
                        viewModel.statusFilter.value = DEFAULT_VALUE
                        addFilterChips(page)
                        resetList(this, page)
                    }
                )
            }

            R.id.gift_status_used -> {
                chipGroup.addView(
                    createChip(
                        requireContext(), TicketStatus.USED.getLocalizedName(requireContext())
                    ) {
                        viewModel.statusFilter.value = DEFAULT_VALUE
                        addFilterChips(page)
                        resetList(this, page)
                    }
                )
            }

            R.id.gift_status_wait_deliver -> {
                chipGroup.addView(
                    createChip(
                        requireContext(), TicketStatus.WAIT_DELIVER.getLocalizedName(requireContext())
                    ) {
                        viewModel.statusFilter.value = DEFAULT_VALUE
                        addFilterChips(page)
                        resetList(this, page)
                    }
                )
            }

            else -> {}
        }


        // Side ids map to the order and redeem button texts here, and to donor and donee in
        // loadCards.
        when (sideId) {
            R.id.gift_side_order -> {
                chipGroup.addView(
                    createChip(
                        requireContext(), getString(R.string.order_gift_card)
                    ) {
                        viewModel.sideFilter.value = DEFAULT_VALUE
                        addFilterChips(page)
                        resetList(this, page)
                    }
                )
            }

            R.id.gift_side_redeem -> {
                chipGroup.addView(
                    createChip(
                        requireContext(), getString(R.string.redeem_gift_card)
                    ) {
                        viewModel.sideFilter.value = DEFAULT_VALUE
                        addFilterChips(page)
                        resetList(this, page)
                    }
                )
            }

            else -> {}
        }
        // Either bound of the range may be null and is passed on as null to formatDateRange.
        dateRange?.let { range ->
            val datefrom =  range.first?.toLong()
            val dateTo = range.second?.toLong()

            chipGroup.addView(
                createChip(
                    requireContext(),
                    formatDateRange(datefrom, dateTo, AbsoluteDateFormatter.INSTANCE)
                ) {
                    viewModel.dateRangeFilter.value = null
                    addFilterChips(page)
                    resetList(this, page)
                }
            )
        }
    }
    /**
     * Runs after onViewCreated, so requireView() has a view; rebuilding the chips here picks up
     * filter changes made while the fragment was not resumed.
     */
    override fun onResume() {
        super.onResume()
        val view = requireView()
        addFilterChips(view)
        setToolbarTitle(getString(R.string.crypto_card) + " " + getString(R.string.brand_name))
        // The !! below throws if the nav controller has no current back stack entry.
        val navBackStack = FragmentExtensions.navController(this).currentBackStackEntry
        // A true should_refresh flag triggers one reload and is then removed, so later resumes do
        // not reload again; a false flag is left in place.
        navBackStack!!.savedStateHandle.get<Boolean>("should_refresh")?.let {
            if (it) {
                viewModel.loadCards()
                FragmentExtensions.navController(this).currentBackStackEntry!!.savedStateHandle.remove<Boolean>(
                    "should_refresh"
                )

            }
        }
    }
}
