/*
 * Search screen that places a MarketListFragment with no filter in its container, passing on its
 * own compact and favorite-icon arguments. It creates a MarketListViewModel scoped to itself, and
 * that is the store the child reads through requireParentFragment, so the data-bound layout and
 * the child list share one view model. The dismiss button is hidden when favorites are off.
 */
package io.nordadex.stadroid.market.marketlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import io.nordadex.stadroid.market.presentation.marketlist.MarketListViewModel
import markets.SearchQueryListener
import io.nordadex.stadroid.R
import databinding.FragmentMarketSearchBinding

class MarketSearchFragment : Fragment() {
    lateinit var parentViewModel: MarketListViewModel

    var onQueryChanged: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var showFavorites = arguments?.getBoolean("show_favorite_icon")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Created here, before the child is added in onViewCreated, so the child's lookup finds
        // this instance rather than making its own.
        parentViewModel =
            ViewModelProvider(this).get(MarketListViewModel::class.java)
        val binding = FragmentMarketSearchBinding.inflate(inflater)
        binding.viewModel = parentViewModel
        // Binding to the view lifecycle stops LiveData-bound expressions from updating after the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isCompactMode: Boolean = arguments?.getBoolean("compact_mode") ?: false
        val showFavorites = arguments?.getBoolean("show_favorite_icon") ?: false

        val fragment =
            MarketListFragment.newInstance(
                filter = null,
                compactMode = isCompactMode,
                showFavoriteIcon = showFavorites
            )

        // replace removes any fragment already in the container, so a repeated onViewCreated still
        // leaves one list. commit is asynchronous.
        with(childFragmentManager.beginTransaction()) {
            replace(view.findViewById<FrameLayout>(R.id.container).id, fragment)
            commit()
        }

        // Only the visibility depends on showFavorites; the click listener below is set in both
        // cases.
        if (!showFavorites) {
            view.findViewById<MaterialButton>(R.id.dismiss_search).visibility = View.GONE
        }

        // This is a plain property, not an argument, so it is not part of the saved fragment
        // state.
        fragment.onFilterSelected = SearchQueryListener(showFavorites, this)

        view.findViewById<MaterialButton>(R.id.dismiss_search)
            .setOnClickListener(im.crisp.client.b.e.b.i_2(this))

    }

    companion object {
        @JvmStatic
        fun newInstance(compactMode: Boolean, showFavoriteIcon: Boolean) =
            MarketSearchFragment().apply {
                // Carries no filter key, because the child list is always created with a null
                // filter.
                arguments = bundleOf(
                    "compact_mode" to compactMode,
                    "show_favorite_icon" to showFavoriteIcon
                )
            }
    }
}
