/*
 * Hosts a market list as a child fragment and wires it for search use. onViewCreated reads the
 * compact_mode and show_favorite_icon arguments, reuses a child list already present in the
 * container or adds a new one, and sets its selection handler. The dismiss button is hidden when
 * the favourites icon is off and, when pressed, navigates up.
 */
package io.nordadex.stadroid.market.presentation.marketlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.MarketListBinding
import app.market.list.MarketSearchSelectionHandler

@AndroidEntryPoint
class MarketSearchFragment : Hilt_MarketSearchFragment() {

    /**
     * The view model is scoped to this fragment and bound to the layout.
     */
    private val viewModel: MarketListViewModel by viewModels<MarketListViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getBoolean("show_favorite_icon")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<MarketListBinding>(inflater, R.layout.fragment_market_search, container, false).apply {
            setViewModel(this@MarketSearchFragment.viewModel)
            // Gives the binding the view's lifecycle so LiveData bindings stop updating once the
            // view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument bundle or key yields false for both flags.
        val compactMode = arguments?.getBoolean("compact_mode") ?: false
        val showFavoritesIcon = arguments?.getBoolean("show_favorite_icon") ?: false

        // A child already held by the child fragment manager, such as one restored after
        // recreation, is reused so that a second list is not stacked in the container.
        val existingListFragment =
            childFragmentManager.findFragmentById(R.id.container) as? MarketListFragment
        val marketListFragment = existingListFragment
            ?: MarketListFragment.newInstance(null, compactMode, showFavoritesIcon, false, -1, false)

        // A new child list is added only when none is already held, placed in the layout's
        // container frame.
        if (existingListFragment == null) {
            childFragmentManager.beginTransaction().apply {
                add(
                    view.findViewById<FrameLayout>(R.id.container).id,
                    marketListFragment,
                    null
                )
                commit()
            }
        }

        // Without the favourites icon the dismiss button is gone, which also makes its click
        // listener below unreachable.
        if (!showFavoritesIcon) {
            view.findViewById<MaterialButton>(R.id.dismiss_search).apply {
                visibility = View.GONE
            }
        }

        // The handler is assigned to both reused and newly created children.
        marketListFragment.selectionHandler = MarketSearchSelectionHandler(
            showFavoritesIcon,
            this
        )

        view.findViewById<MaterialButton>(R.id.dismiss_search).setOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val defaultFlag = 0
    }
}
