/*
 * Shows markets in a RecyclerView whose behaviour comes from the arguments packed by newInstance:
 * compact rows, favorite icons, checkboxes with a selection limit, or the widget setup path.
 * onViewCreated reads those arguments, builds the adapter, and wires its click handlers along with
 * the favorite, selection-result and sort observers. The list itself arrives through
 * marketListsObserver, which is attached in onResume and removed in onPause. The view model
 * belongs to the parent fragment, so every list under the same parent sees the same data.
 */
package io.nordadex.stadroid.market.presentation.marketlist

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.exbito.app.R
import app.di3.AppUrls
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.component.stateview.StateViewComponent
import io.nordadex.stadroid.component.stateview.StateViewComponent.Companion.setState
import io.nordadex.stadroid.util.WrapContentLinearLayoutManager
import io.nordadex.stadroid.widget.WidgetsDrawerFragment
import ui.loading.LoadingStateAttacher
import app.market.list.FavoriteToggleHandler
import app.market.list.MarketListAdapter
import app.market.list.MarketPriceChangeAnimator
import app.market.list.MarketSelectHandler
import app.market.list.RefreshClickHandler
import app.market.list.ResultErrorHandler
import app.ui.EventObserver
import timber.log.Timber

@AndroidEntryPoint
class MarketListFragment : Hilt_MarketListFragment() {
    private var compactMode = false
    @JvmField
    var filter: String? = null
    private var checkBox = false
    lateinit var adapter: MarketListAdapter
    private var isComeFromWidget = false
    @JvmField var isSearching = false; @JvmField var isFiltering = false; @JvmField var canAddMarket = false // read by the list observer's empty state
    var onFilterChange: ((String) -> Unit)? = null
    @JvmField var selectMode = false
    @JvmField var onMarketSelected: ((String) -> Unit)? = null
    @JvmField var tabSelectionListener: ((String) -> Unit)? = null

    // A tap on a row goes to this handler instead of opening the market (search, pickers).
    var selectionHandler: ((String) -> Any?)? = null
        set(value) {
            field = value
            // A non-null handler turns select mode on and null turns it off. onMarketSelected
            // wraps the handler and drops whatever it returns.
            selectMode = value != null
            onMarketSelected = value?.let { handler -> { market: String -> handler(market); Unit } }
        }

    /**
     * Owned by the parent fragment, so sibling lists share one view model. requireParentFragment
     * throws if there is no parent fragment.
     */
    val viewModel: MarketListViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * When opened from the widgets' drawer, rows are not shown; the drawer is told setup is done.
     * In compact mode, the first market's base currency goes to onFilterChange, or "" for an empty
     * list.
     */
    private val marketListsObserver = Observer<List<MarketList>> {
        if (isComeFromWidget && parentFragment is WidgetsDrawerFragment) {  // the widgets' pair pickers (MarketTabsFragment) list the markets
            val widgetDrawerFragment = parentFragment
            // parentFragment is a getter and cannot be smart-cast, so the type is checked again
            // before the call.
            if (widgetDrawerFragment is WidgetsDrawerFragment) {
                widgetDrawerFragment.finishMarketSetup()
            }
        } else {
            app.authentication.register.DispatchingObserver(this, 9).onChanged(it)  // the tab's filter, its empty state, then the adapter
        }
        if (compactMode) {
            onFilterChange?.invoke(it.firstOrNull()?.market?.baseCurrencySymbol ?: "")
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the observe in onResume. LiveData rejects the same observer under a
        // different owner, and the view lifecycle owner changes when the view is recreated.
        // Removing the observer here keeps the next observe valid.
        viewModel.marketLists.removeObserver(marketListsObserver)
    }

    override fun onResume() {
        super.onResume()
        viewModel.marketLists.observe(viewLifecycleOwner, marketListsObserver)
        // Posts the query's own value again, so its observers run once more after resuming.
        viewModel.searchQuery.postValue(viewModel.searchQuery.value)
        // In checkbox mode, every row is rebound on resume.
        if(checkBox){
            adapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments fall back to a full-size list with no filter.
        compactMode = arguments?.getBoolean(BUNDLE_COMPACT_MODE) ?: false
        filter = arguments?.getString(BUNDLE_FILTER)

        val marketListRecyclerView = view.findViewById<RecyclerView>(R.id.list_markets)
        val loadingView =
            requireView().findViewById<StateViewComponent>(R.id.marketListStateView)
        loadingView.setState(LoadingStateAttacher(R.layout.market_list_loading_view))
        // Favorite icons need both a logged-in user and the argument flag.
        var showFavorites =
            viewModel.userSettings.isLoggedIn() && (arguments?.getBoolean(
                BUNDLE_SHOW_FAVORITE_ICON
            ) ?: false)
        checkBox = arguments?.getBoolean(BUNDLE_CHECK_BOX) ?: false
        isComeFromWidget = arguments?.getBoolean(BUNDLE_IS_COME_FROM_WIDGET) ?: false
        // The -1 applies only when there are no arguments at all; a bundle without the key gives
        // 0.
        var maxSelectCount = arguments?.getInt(BUNDLE_MAX_SELECT_COUNT) ?: -1

        // Registered before the adapter exists, but LiveData delivers only once the view is
        // started, after onViewCreated has set the adapter. When favorites are hidden or
        // checkboxes shown, it does nothing. Otherwise, an add with no known favorites fetches
        // them first. A removal clears the rows, drops the refresh action and stops fetching,
        // while an add sets a refresh action only on the full favorite tab.
        viewModel.favoriteState
            .observe(viewLifecycleOwner) { isAdded ->
                if (showFavorites && isAdded && viewModel.favoriteMarketNames.value.isNullOrEmpty() && !checkBox)
                    viewModel.fetchFavoriteMarkets(isWidget = false)
                if (!showFavorites || checkBox)
                    return@observe
                if (!isAdded) {
                    adapter.onRefreshClick = null
                    adapter.setMarkets(emptyList())
                    viewModel.stopFetchingFavoriteMarkets()
                } else {
                    adapter.onRefreshClick = if (filter == "favorite"
                        && !compactMode && !checkBox
                    ) {
                        {
                            Toast.makeText(requireContext(), "Updating...", Toast.LENGTH_SHORT).show()
                            Timber.d("clicked favorites refresh")
                            viewModel.updateFavoriteMarkets(
                                viewModel.favoriteMarketNames.value.orEmpty()
                            )
                        }
                    } else {
                        null
                    }
                }
            }

        // The third argument is true only on the favorite tab outside compact and checkbox modes,
        // the same test that gates the refresh action.
        adapter = MarketListAdapter(
            requireContext(),
            compactMode,
            filter == "favorite" && !compactMode && !checkBox,
            checkBox,
            viewModel.favoriteMarketNames,
            maxSelectCount,
            false, 0
        ).apply {
            setShowFavorites(showFavorites)

        }

        marketListRecyclerView.run {
            setHasFixedSize(true)
            setItemViewCacheSize(10)

            // The price-change animator runs only on full-size rows; compact lists get none.
            itemAnimator = if (!compactMode) {
                MarketPriceChangeAnimator()
            } else {
                null
            }

            // Qualified because inside run, a bare adapter would mean the RecyclerView's own
            // property.
            adapter = this@MarketListFragment.adapter
            layoutManager = WrapContentLinearLayoutManager(requireContext())
        }

        // Set first for the favorite tab. Once favoriteState emits with favorites shown and no
        // checkboxes, its observer replaces this with its own action or with null.
        if (filter == "favorite") {
            adapter.onRefreshClick = RefreshClickHandler(this)
        }

        // The favorite toggle and its error results are wired only when favorite icons are shown.
        if (showFavorites) {
            adapter.onFavoriteClick = FavoriteToggleHandler(this)

            viewModel.selectedMarketResult.observe(
                viewLifecycleOwner,
                EventObserver(ResultErrorHandler(this)::invoke)
            )
        }

        adapter.onMarketClick = MarketSelectHandler(this)

        // For this filter, the loading state is hidden at once and the rows are filled from the
        // lists already held, or left empty if there are none.
        if (filter == AppUrls.withdrawCurrencies[0]) {
            requireView().findViewById<StateViewComponent>(R.id.marketListStateView).hide()
            adapter.setMarkets(viewModel.marketLists.value.orEmpty())
        }

        // Each new sort order re-sorts the adapter's current rows with that order's comparator.
        viewModel.sortType
            .observe(viewLifecycleOwner) { order ->
                adapter.sortMarkets(order.getComparator(requireContext()))
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val BUNDLE_FILTER = "filter"
        private const val BUNDLE_COMPACT_MODE = "compact_mode"
        private const val BUNDLE_SHOW_FAVORITE_ICON = "show_favorite_icon"
        private const val BUNDLE_CHECK_BOX = "check_box"
        private const val BUNDLE_MAX_SELECT_COUNT = "max_select_scount"
        private const val BUNDLE_IS_COME_FROM_WIDGET = "is_come_from_widget"

        /**
         * Packs the options into arguments, which onViewCreated reads, so they survive the
         * fragment being recreated.
         */
        fun newInstance(
            filter: String?,
            compactMode: Boolean,
            showFavoriteIcon: Boolean = false,
            checkBox: Boolean = false,
            maxSelectCount: Int = -1,
            isComeFromWidget: Boolean = false
        ) =
            MarketListFragment().apply {
                arguments = bundleOf(
                    BUNDLE_FILTER to filter,
                    BUNDLE_COMPACT_MODE to compactMode,
                    BUNDLE_SHOW_FAVORITE_ICON to showFavoriteIcon,
                    BUNDLE_CHECK_BOX to checkBox,
                    BUNDLE_MAX_SELECT_COUNT to maxSelectCount,
                    BUNDLE_IS_COME_FROM_WIDGET to isComeFromWidget
                )
            }
    }
}
