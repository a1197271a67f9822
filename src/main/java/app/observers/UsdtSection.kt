package app.observers

import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment
import kotlinx.coroutines.CoroutineScope

/** The dashboard header's USDT row: the market list's USDT_IRR status, shown in IRR by FragmentObserver2 (case 0). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun UsdtSectionCoroutine(fragment: DashboardHeaderFragment, completion: Any?): suspend CoroutineScope.() -> Unit = {
    fragment.marketListViewModel.marketLists.observe(fragment.viewLifecycleOwner,
        FragmentObserver2(fragment, fragment.walletViewModel.getCurrency("IRR"), 0))
}
