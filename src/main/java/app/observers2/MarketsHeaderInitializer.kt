/*
 * Sets up the all-markets header the first time its single-item frame adapter asks for the view.
 * It binds the header to the dashboard's market view model and view lifecycle, shows a loading
 * state until the market adapter has items, and reopens search when a query is already entered. It
 * then wires the back, action, system back and tab listeners and selects the tab stored in
 * tabIndex. tabIndex and allMarketList are Ref holders, so the tab listener works on the same
 * values as the caller.
 */
package app.observers2

import android.view.View
import android.view.ViewGroup
import io.nordadex.stadroid.component.stateview.StateViewComponent.Companion.setState
import ui.loading.LoadingStateAttacher
import androidx.transition.TransitionManager
import app.databinding.AllMarketBinding
import app.market.list.MarketListAdapter
import views.ViewInflater
import app.widget.SnackbarHelper
import com.exbito.app.R
import io.nordadex.stadroid.dashboard.presentation.DashboardFragment
import io.nordadex.stadroid.market.presentation.marketlist.MarketList
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class MarketsHeaderInitializer(
  private val marketsHeaderView: AllMarketBinding,
  private val dashboardFragment: DashboardFragment,
  private val view: View,
  private val tabIndex: Ref.IntRef,
  private val marketAdapter: MarketListAdapter,
  private val allMarketList: Ref.ObjectRef<List<MarketList>>,
) : Lambda<Unit>(2), Function2<SingleItemFrameAdapter, ViewGroup, Unit> {
  override fun invoke(anonymousParam: SingleItemFrameAdapter, parent: ViewGroup) {
    // Casting to MarginLayoutParams requires the parent to be laid out in a container that gives
    // it margins.
    val params = parent.layoutParams as ViewGroup.MarginLayoutParams
    params.topMargin = ViewInflater.dpToPx(dashboardFragment.requireContext(), 8)
    parent.layoutParams = params
    marketsHeaderView.viewModel = dashboardFragment.allMarketViewModel
    marketsHeaderView.lifecycleOwner = dashboardFragment.viewLifecycleOwner
    marketsHeaderView.viewPagerStateView.visibility = View.VISIBLE
    // Show the loading state until the adapter holds markets
    if (marketAdapter.marketSortedList.size() <= 0) {
      marketsHeaderView.viewPagerStateView.setState(
          LoadingStateAttacher(R.layout.market_list_loading_view))
    } else {
      marketsHeaderView.viewPagerStateView.visibility = View.GONE
    }
    val searchQuery = dashboardFragment.allMarketViewModel.searchQuery.value
    // Repeats what a ClickDispatcher of kind 0 does, so an existing query reopens search with the
    // tabs shown and the keyboard up.
    if (!searchQuery.isNullOrBlank()) {
      val sceneRoot = view as ViewGroup
      TransitionManager.beginDelayedTransition(sceneRoot, null)
      marketsHeaderView.layoutTabs?.visibility = View.VISIBLE
      marketsHeaderView.inputSearch?.editText?.requestFocus()
      marketsHeaderView.inputSearch?.editText?.let { SnackbarHelper.showSoftKeyboard(it) }
    }
    val clickDispatcher = ClickDispatcher(view, marketsHeaderView, 0)
    marketsHeaderView.buttonBack.setOnClickListener(clickDispatcher)
    marketsHeaderView.buttonAction?.setOnClickListener(SearchOpenClickListener(view, marketsHeaderView, dashboardFragment))
    // Tying the callback to viewLifecycleOwner removes it when the fragment's view is destroyed.
    dashboardFragment.requireActivity().onBackPressedDispatcher.addCallback(dashboardFragment.viewLifecycleOwner,
        SearchBackCallback(view, dashboardFragment))
    marketsHeaderView.tabLayout.addOnTabSelectedListener(MarketTabSelectedListener(marketsHeaderView,
        allMarketList,
        tabIndex,
        marketAdapter))
    // The tab listener is added before this selection so the stored tab's selection reaches it.
    marketsHeaderView.tabLayout.selectTab(marketsHeaderView.tabLayout.getTabAt(tabIndex.element),
        true)
    // The parent is emptied first so it holds only the header root.
    parent.removeAllViews()
    parent.addView(marketsHeaderView.root)
  }
}
