/*
 * A fragment that shows the market list tabs, bound to a fragment-scoped MarketListViewModel
 * through data binding. Clicks on the sort headers go to the view model. The selected pager page
 * is saved in the view model when the fragment pauses. The search frame opens whenever the view
 * model holds a non-blank query, and each action result passes that query to the optional
 * onQueryChanged listener.
 */
package io.nordadex.stadroid.market.presentation.marketlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2
import app.market.depth.FragmentCallback
import app.market.list.MarketSearchBackCallback
import com.exbito.app.R
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.MarketListItemsBinding
import io.nordadex.stadroid.ui.widget.TextInputLayout
import io.nordadex.stadroid.util.UserSettings
import javax.inject.Inject
import keyboard.show
import kotlinx.android.synthetic.main.fragment_market_tabs.*

@AndroidEntryPoint
class MarketTabsFragment : Hilt_MarketTabsFragment() {
    // The listener is called with the current query, or an empty string, every time actionResult
    // emits. It stays null if no caller sets it.
    @JvmField var onQueryChanged: ((String) -> Unit)? = null

    // The view model is scoped to this fragment, so it outlives view re-creation. That is why the
    // query and the last page index survive there.
    val viewModel by viewModels<MarketListViewModel>()

    companion object {
        // Every instance built here gets the same fixed arguments bundle.
        fun newInstance() = MarketTabsFragment().apply {
            arguments = bundleOf(
                "compact_mode" to true,
                "show_favorite_icon" to false,
                "check_box" to false,
                "checked_item_list" to null,
                "max_select_scount" to -1
            )
        }
    }

    @Inject
    lateinit var userSettings: UserSettings

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting viewLifecycleOwner ties the layout's LiveData bindings to the view, so they stop
        // updating when the view is destroyed.
        val binding = DataBindingUtil.inflate<MarketListItemsBinding>(inflater, R.layout.fragment_market_tabs, container, false).apply {
            setViewModel(this@MarketTabsFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onPause() {
        // This is null if the view is gone or the layout has no pager.
        viewModel.lastSelectedIndex =
            view?.findViewById<ViewPager2>(R.id.market_list_pager)?.currentItem
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<MaterialTextView>(R.id.sort_pair).setOnClickListener {
            viewModel.sortMarket(MarketListViewModel.SortField.MARKET)
        }
        view.findViewById<MaterialTextView>(R.id.sort_vol).setOnClickListener {
            viewModel.sortMarket(MarketListViewModel.SortField.VOLUME)
        }
        viewModel.favoriteState.observe(viewLifecycleOwner, FragmentCallback(this, view, 1))  // tabs and pager, again on each login state

        // A query still held by the view model, for example after the view is recreated, reopens
        // the search frame at once.
        val searchQuery = viewModel.searchQuery.value
        if (!searchQuery.isNullOrBlank())
            showSearch(view)
        view.findViewById<ImageButton?>(R.id.action_search)?.setOnClickListener {
            showSearch(view)
        }
        // This only hides the frame and leaves the view model's query unchanged.
        dismiss_search?.setOnClickListener {
            view.findViewById<LinearLayout>(R.id.search_frame)?.visibility = View.GONE
        }

        // Because the callback is registered against viewLifecycleOwner, it is removed when the
        // view is destroyed and does not pile up.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            MarketSearchBackCallback(view, this)
        )

        viewModel.actionResult.observe(viewLifecycleOwner) {
            // A null query becomes "", so the listener never receives null.
            val searchQuery = viewModel.searchQuery.value?.toString().orEmpty()
            if (searchQuery.isNotBlank() &&
                view.findViewById<LinearLayout>(R.id.search_frame)?.visibility != View.VISIBLE
            ) {
                showSearch(view)
            }
            onQueryChanged?.invoke(searchQuery)
        }
    }

    fun showSearch(view: View) {
        // The cast requires the root view to be a ViewGroup. Starting the transition first makes
        // the visibility change below animate.
        TransitionManager.beginDelayedTransition(view as ViewGroup, null)
        view.findViewById<LinearLayout?>(R.id.search_frame)?.visibility = View.VISIBLE
        view.findViewById<TextInputLayout?>(R.id.input_search)?.editText?.run {
            requestFocus()
            show(this)
        }
    }

}
