/*
 * Renders the header of NewTelreNexFragment by swapping the content of headerContainer for each
 * ApiResult<Pnl>. Loading empties and hides the container. Success builds a
 * TelreNexTotalAssetsView from the wallet view model's balance state plus the daily and monthly
 * PnL values. HTTP and network errors show errorView with a message. Auth errors instead go
 * through the fragment's pendingIndex counter, which DailyPnlChartLoader shares, so authErrorEvent
 * fires only when that counter reaches 1.
 */
package app.telrenex.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import errors.finnotechErrorResId
import app.errors.isAuthError
import dimens.dpToPx
import views.hide
import views.show
import com.exbito.app.R
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.telrenex.data.model.Pnl
import io.nordadex.stadroid.telrenex.data.model.PnlValue
import io.nordadex.stadroid.telrenex.presentation.NewTelreNexFragment

internal class PnlHeaderLoader(
    private val fragment: NewTelreNexFragment,
    private val errorView: View
) {
    fun load(result: ApiResult<Pnl>) {
        when (result) {
            is ApiResult.Loading -> {
                fragment.requireView().findViewById<FrameLayout>(R.id.headerContainer).removeAllViews()
                fragment.requireView().findViewById<FrameLayout>(R.id.headerContainer).hide()
            }
            is ApiResult.Success -> {
                // Percents are rounded to 2 places with HALF_UP, so 1.235 becomes 1.24 and -1.235
                // becomes -1.24. Amounts pass through unchanged. The !! requires data and its
                // daily percent to be non-null on Success; otherwise it throws before the
                // container is touched.
                val dailyValue = PnlValue(
                    percent = result.response.data?.daily?.percent?.setScale(2, java.math.RoundingMode.HALF_UP)!!,
                    amount = result.response.data.daily.amount
                )

                val monthlyValue = PnlValue(
                    percent = result.response.data.monthly.percent.setScale(2, java.math.RoundingMode.HALF_UP),
                    amount = result.response.data.monthly.amount
                )

                // The daily and monthly values get new MutableLiveData wrappers on each Success.
                // The balance, unit, currency and hidden-state fields of fragment.walletViewModel
                // are passed as they are, so the view works with the same objects the fragment
                // holds.
                val totalAssetsView = TelreNexTotalAssetsView(
                    fragment.requireContext(), fragment.walletViewModel.balanceText, fragment.walletViewModel.equivalentBalanceText,
                    fragment.walletViewModel.balanceUnitText, fragment.walletViewModel.equivalentUnitText,
                    MutableLiveData(dailyValue), MutableLiveData(monthlyValue),
                    fragment.walletViewModel.selectedCurrency, fragment.walletViewModel.balanceHidden, fragment
                )

                // Removing all views first drops the old header or error view so that only one
                // child is shown. It also detaches errorView if this container held it.
                fragment.requireView().findViewById<FrameLayout>(R.id.headerContainer).removeAllViews()
                fragment.requireView().findViewById<FrameLayout>(R.id.headerContainer).show()
                fragment.requireView().findViewById<FrameLayout>(R.id.headerContainer).addView(
                    totalAssetsView,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // These margins of 16 dp at start, top and end and 6 dp at the bottom are
                        // repeated in both error branches, so the header keeps its position
                        // whatever it shows.
                        marginStart = fragment.dpToPx(16)
                        topMargin = fragment.dpToPx(16)
                        marginEnd = fragment.dpToPx(16)
                        bottomMargin = fragment.dpToPx(6)
                    }
                )
            }
            is ApiResult.HttpException -> {
                // The counter is shared with DailyPnlChartLoader, so an auth error here after one
                // there raises no event. The container is left as it was, which after Loading
                // means hidden and empty.
                if (result.exception.isAuthError()) {
                    // Only the first auth error is reported
                    fragment.pendingIndex++
                    if (fragment.pendingIndex == 1) {
                        fragment.telreNexViewModel.authErrorEvent.value = Pair(true, result.exception.finnotechErrorResId())
                    }
                } else {
                    fragment.requireView().findViewById<FrameLayout>(R.id.headerContainer).removeAllViews()
                    fragment.requireView().findViewById<FrameLayout>(R.id.headerContainer).show()
                    // The message comes from finnotechErrorResId on the exception. It overwrites
                    // any earlier text on the shared errorView.
                    errorView.findViewById<TextView>(R.id.empty_state_text).text = fragment.getString(result.exception.finnotechErrorResId())
                    fragment.requireView().findViewById<FrameLayout>(R.id.headerContainer).addView(
                        errorView,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            marginStart = fragment.dpToPx(16)
                            topMargin = fragment.dpToPx(16)
                            marginEnd = fragment.dpToPx(16)
                            bottomMargin = fragment.dpToPx(6)
                        }
                    )
                }
            }
            is ApiResult.NetworkException -> {
                fragment.requireView().findViewById<FrameLayout>(R.id.headerContainer).removeAllViews()
                fragment.requireView().findViewById<FrameLayout>(R.id.headerContainer).show()
                // A network failure has no exception-specific text, so the generic try-again
                // string is shown.
                errorView.findViewById<TextView>(R.id.empty_state_text).text = fragment.getString(R.string.problem_occurred_try_again_toast)
                fragment.requireView().findViewById<FrameLayout>(R.id.headerContainer).addView(
                    errorView,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        marginStart = fragment.dpToPx(16)
                        topMargin = fragment.dpToPx(16)
                        marginEnd = fragment.dpToPx(16)
                        bottomMargin = fragment.dpToPx(6)
                    }
                )
            }
        }
    }
}
