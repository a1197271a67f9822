/*
 * Shows a list of markets in a RecyclerView, configured by the "filter", "compact_mode" and
 * "show_favorite_icon" arguments that newInstance packs into a bundle. Its MarketListViewModel
 * comes from the parent fragment's store, so it must run as a child fragment, and it shares that
 * view model with its host. onViewCreated builds the adapter and wires the click handlers and the
 * observers on login state, favorites and query. The markets observer is attached in onResume and
 * removed in onPause, and each resume re-posts the current refresh value.
 */
package io.nordadex.stadroid.market.marketlist

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import builders.ContextBuilder
import extensions.disableAnimations
import markets.MarketItem
import markets.MarketItemAnimator
import app.market.list.MarketListAdapter
import markets.MarketListChangeHandler
import app.observers2.MarketListObserver
import io.nordadex.stadroid.market.presentation.marketlist.MarketListViewModel
import markets.MarketClickListener
import markets.FavoriteClickListener
import markets.RowClickListener
import io.nordadex.stadroid.R
import io.nordadex.stadroid.data.sessionManager
import io.nordadex.stadroid.util.WrapContentLinearLayoutManager
import listeners.ViewModelObserver
import kotlin.jvm.internal.Ref

class MarketListFragment : Fragment(R.layout.fragment_market_list) {
    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MarketListViewModel
    lateinit var adapter: MarketListAdapter
    /**
     * Taken from the "filter" argument. When it equals the favorites string resource, the adapter
     * starts in favorites mode and gets a favorite click handler. A null filter never matches.
     */
    var filter: String? = null

    var onFilterSelected: ((String) -> Unit)? = null

    override fun onPause() {
        super.onPause()
        // The list gets no market updates while paused; onResume registers the same observer
        // again.
        viewModel.markets.removeObserver(marketsObserver)
    }

    override fun onResume() {
        super.onResume()
        viewModel.markets.observe(viewLifecycleOwner, marketsObserver)
        // Posting the unchanged current value makes LiveData dispatch it again on the main thread,
        // so observers of refresh run on every resume. If refresh holds null, null is posted.
        viewModel.refresh.postValue(viewModel.refresh.value)
    }

    /**
     * One instance is kept so that onPause removes exactly the object that onResume added.
     */
    val marketsObserver: Observer<List<MarketItem>> = MarketListObserver(this, 0)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireParentFragment throws IllegalStateException when this fragment has no parent
        // fragment. Inside MarketSearchFragment this gives the same instance that fragment
        // creates.
        viewModel =
            ViewModelProvider(requireParentFragment()).get(MarketListViewModel::class.java)

        ContextBuilder(requireContext())
        view.findViewById<RecyclerView>(R.id.list_markets).disableAnimations()
        filter = arguments?.getString("filter")
        val recyclerView = view.findViewById<RecyclerView>(R.id.list_markets)

        // Falls back to false when there are no arguments. A missing key also reads as false.
        val isCompactMode: Boolean = arguments?.getBoolean("compact_mode") ?: false

        // A mutable box, so ViewModelObserver can hold the same cell that this method reads below.
        val showFavoritesButton = Ref.BooleanRef()
        // The icon shows only when the user is logged in and the argument asks for it. When logged
        // out it is false whatever the argument says.
        showFavoritesButton.element =
            if (sessionManager.isLoggedIn()) {
                arguments?.getBoolean("show_favorite_icon") ?: false
            } else {
                false
            }
        sessionManager.liveIsLoggedIn.observe(viewLifecycleOwner, ViewModelObserver(this, showFavoritesButton))
        adapter = MarketListAdapter(
            requireContext(),
            compact = isCompactMode,
            isFavorite = filter == getString(R.string.favorites)
        )
        adapter.setShowFavoriteIcon(showFavoritesButton.element)

        // Compact mode runs with no item animator.
        recyclerView.itemAnimator = if (isCompactMode) {
            null
        } else {
            MarketItemAnimator()
        }

        recyclerView.adapter = adapter
        recyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())

        if (filter == getString(R.string.favorites)) {
            adapter.onFavoriteClick = FavoriteClickListener(this)
        }

        // When the icon is hidden, this fragment neither handles market clicks nor observes
        // favorites.
        if (showFavoritesButton.element) {
            adapter.onMarketClick = MarketClickListener(this)
            viewModel.favorites.observe(viewLifecycleOwner, MarketListChangeHandler(this))
        }

        adapter.onRowClick = RowClickListener(isCompactMode, this)

        // This observer uses the view lifecycle and, unlike marketsObserver, is not removed in
        // onPause, so query changes still arrive until the view is destroyed.
        viewModel.query.observe(viewLifecycleOwner, MarketListObserver(this, 1))
    }

    companion object {
        @JvmStatic
        fun newInstance(filter: String?, compactMode: Boolean, showFavoriteIcon: Boolean) =
            MarketListFragment().apply {
                // These keys must match the ones onViewCreated reads. A null filter is stored as
                // null, so getString returns null for it.
                arguments = bundleOf(
                    "filter" to filter,
                    "compact_mode" to compactMode,
                    "show_favorite_icon" to showFavoriteIcon
                )
            }
    }
}
