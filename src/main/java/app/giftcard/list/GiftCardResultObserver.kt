/*
 * Renders one gift card list result on the screen. Each call first hides the list, then picks a
 * branch by result type: a loading layout, the sorted receipts, an empty state, or an error. The
 * empty state is built from rules stored in user settings, or from a fallback string, and may
 * offer a button that opens the gift card web view. Swipe-to-refresh stops on success and on both
 * error types, and is disabled while the list is empty.
 */
package app.giftcard.list

import android.view.View
import androidx.navigation.fragment.findNavController
import io.nordadex.stadroid.component.stateview.StateViewComponent.Companion.setState
import ui.loading.LoadingStateAttacher
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.exbito.app.R
import errors.getErrorStringId
import errors.isUnauthorizedError
import app.ui.errorstate.ActionButtonState
import app.ui.errorstate.ErrorStateViewModel
import app.ui.errorstate.GiftCardEmptyStateViewBinder
import app.ext.backPress
import io.nordadex.stadroid.component.stateview.StateViewComponent
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.giftcard.data.model.GiftCardReceipt
import io.nordadex.stadroid.more.giftcard.presentation.GiftCardListFragment
import io.nordadex.stadroid.more.giftcard.presentation.GiftCardListFragmentDirections
import app.util.AndroidUtils

class GiftCardResultObserver(
    private val view: View,
    private val fragment: GiftCardListFragment,
) {
    suspend operator fun invoke(result: ApiResult<List<GiftCardReceipt>>) {
        // Hidden up front so that only the Success branch, which sets it back to visible, leaves
        // the list showing.
        view.findViewById<RecyclerView>(R.id.list_gift_card).visibility = View.GONE
        when (result) {
            is ApiResult.Loading -> {
                val stateView = view.findViewById<StateViewComponent>(R.id.giftCardStateView)
                stateView.setState(LoadingStateAttacher(R.layout.gift_card_loading_view))
            }
            is ApiResult.Success -> {
                view.findViewById<StateViewComponent>(R.id.giftCardStateView).hide()
                view.findViewById<RecyclerView>(R.id.list_gift_card).visibility = View.VISIBLE
                // Receipts are sorted before they reach the adapter, so it never sees the server's
                // order; an empty list is still submitted, which clears old rows.
                fragment.adapter.submitList(result.response.sortedWith(CreatedAtComparator()))
                if (result.response.isEmpty()) {
                    val userSettings = fragment.userSettings
                    val rules = userSettings.readStringList(
                        userSettings.sharedPref,
                        "gift_card_rules",
                        emptyList()
                    )!!
                    val brandName = fragment.getString(R.string.brand_name)
                    var description: String? = null
                    // With filters active, the title is the generic empty text and description
                    // stays null, which also drops the subtitle and the action button; otherwise
                    // the gift card text is paired with a rules description.
                    val title = if (fragment.viewModel.filtersActive.value == true) {
                        fragment.getString(R.string.empty_state_text)
                    } else {
                        val emptyText = fragment.getString(R.string.gift_card_empty_text)
                        // All rules but the last are formatted; the last one is appended as is.
                        description = if (rules.isNotEmpty()) {
                            // For example, rules A, B, C give "• A\n• B\nC", and a single rule X
                            // gives just "X" because the limit is zero.
                            rules.joinToString(separator = "", limit = rules.size - 1, truncated = rules.last()) {
                                "• $it\n"
                            }
                        } else {
                            // With no stored rules, the fallback string's three format arguments
                            // are each filled with the brand name.
                            fragment.getString(R.string.gift_card_rules)
                                .format(brandName, brandName, brandName)
                        }
                        emptyText
                    }
                    // The state view is reached through fragment.view here, not the constructor's
                    // view, and is hidden before the empty-state binder is set; swipe-to-refresh
                    // is then turned off for the empty list.
                    fragment.view?.findViewById<StateViewComponent>(R.id.giftCardStateView)?.hide()
                    fragment.view
                        ?.findViewById<StateViewComponent>(R.id.giftCardStateView)
                        ?.setState(
                            GiftCardEmptyStateViewBinder(
                                ErrorStateViewModel(
                                    title = title,
                                    subtitle = description,
                                    actionButton = description?.let {
                                        // The button exists only when a description exists; its
                                        // action navigates to the web view, and runCatching turns
                                        // a missing NavController into a no-op instead of a crash.
                                        ActionButtonState(
                                            title = fragment.getString(R.string.more_info),
                                            icon = R.drawable.ic_round_keyboard_arrow_right_24,
                                        )
                                    },
                                    onAction = {
                                        runCatching { fragment.findNavController() }.getOrNull()?.let { navController ->
                                            navController.navigate(
                                                GiftCardListFragmentDirections.actionGiftCardListFragmentToGiftCardWebview(),
                                            )
                                        }
                                    },
                                ),
                            ),
                        )
                    (fragment.view?.findViewById<View>(R.id.swipe_layout) as SwipeRefreshLayout).isEnabled = false
                } else {
                    // A non-empty result shows the filter overview and re-enables
                    // swipe-to-refresh, undoing what the empty branch does.
                    view.findViewById<View>(R.id.filter_overview).visibility = View.VISIBLE
                    view.findViewById<SwipeRefreshLayout>(R.id.swipe_layout).isEnabled = true
                }
                view.findViewById<SwipeRefreshLayout>(R.id.swipe_layout).isRefreshing = false
                // Posted to the list's message queue rather than scrolled right away, so the
                // scroll runs after the current call returns.
                view.findViewById<RecyclerView>(R.id.list_gift_card).post {
                    view.findViewById<RecyclerView>(R.id.list_gift_card).scrollToPosition(0)
                }
            }
            is ApiResult.HttpException -> {
                view.findViewById<SwipeRefreshLayout>(R.id.swipe_layout).isRefreshing = false
                // Unauthorized errors leave the screen through backPress with the error's message
                // id; other HTTP errors stay on the screen and show that message.
                if (result.exception.isUnauthorizedError()) {
                    fragment.backPress(result.exception.getErrorStringId())
                } else {
                    GiftCardListFragment.showError(
                        fragment,
                        fragment.getString(result.exception.getErrorStringId()),
                    )
                }
            }
            is ApiResult.NetworkException -> {
                GiftCardListFragment.showError(
                    fragment,
                    fragment.getString(R.string.problem_occurred_try_again_toast),
                )
                view.findViewById<SwipeRefreshLayout>(R.id.swipe_layout).isRefreshing = false
            }
        }
    }

    // Sorts receipts newest first.
    class CreatedAtComparator : Comparator<GiftCardReceipt> {
        /**
         * The arguments go to compareDates in swapped order, which inverts its ordering; both
         * receipts must be non-null, or !! throws.
         */
        override fun compare(first: GiftCardReceipt?, second: GiftCardReceipt?): Int {
            return AndroidUtils.compareDates(second!!.createdAt, first!!.createdAt)
        }
    }
}
