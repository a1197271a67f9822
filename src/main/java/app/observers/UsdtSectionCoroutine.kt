/*
 * Fills the dashboard's USDT/IRR section. Each non-null market-list emission reveals the section
 * and subscribes to USDT/IRR statistics. Each statistics result writes price, high, low, volume
 * and daily change into the binding, and wires two click targets to a USDT trade.
 */
package app.observers

import android.view.View
import androidx.core.view.isVisible
import com.exbito.app.R
import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment

suspend fun DashboardHeaderFragment.loadUsdtSection() {

    // The call is awaited, so the market-list observer below is registered only after it returns.
    walletViewModel.currencyLookupUseCase.fetchCurrency("IRR")
    marketListViewModelDelegate.value.marketLists.observe(viewLifecycleOwner) {
        // Null emissions are skipped and leave the section's visibility unchanged.
        it ?: return@observe
        binding.usdtSection.root.visibility = View.VISIBLE

        viewModel.useCases!!.marketStatistics("USDT", "IRR")
            .scopeObserve {
                viewModel.run {
                    // The !! throws if data is null; otherwise the later it.data reads below can
                    // use it directly.
                    binding.usdtSection.usdtPriceTextView.text = appNameFormatter.truncateNumber(it.data!!.last.humanReadableForm())
                    binding.usdtSection.usdtMaxTextView.text = appNameFormatter.truncateNumber(it.data.high.humanReadableForm())
                    binding.usdtSection.usdtMinTextView.text = appNameFormatter.truncateNumber(it.data.low.humanReadableForm())

                    var percentageChange = it.data.percentageChange
                    // Zero counts as a rise: 0.0 gets the up arrow and matilija. A value of -1.5,
                    // or null, hides the arrow and uses watermelon.
                    if (percentageChange != null && percentageChange >= 0) {
                        binding.usdtSection.volumeChangeArrowImageView.setImageResource(R.drawable.up_arrow)

                        binding.usdtSection.volumeChangeArrowImageView.isVisible = true
                        binding.usdtSection.volumeChangePercentageTextView.setTextColorRes(R.color.matilija)
                    } else {
                        binding.usdtSection.volumeChangeArrowImageView.setImageResource(R.drawable.down_arrow)
                        binding.usdtSection.volumeChangeArrowImageView.isVisible = false
                        binding.usdtSection.volumeChangePercentageTextView.setTextColorRes(R.color.watermelon)
                    }


                    // A null change shows no percentage.
                    binding.usdtSection.volumeChangePercentageTextView.text =
                        percentageChange?.let { change -> "% ${appNameFormatter.truncateNumber(change)}" } ?: ""

                    binding.usdtSection.dailyVolumeTextView.text =  appNameFormatter.truncateNumber(it.data.volume.humanReadableForm())

                    // The section and the trade text view start the same trade. Both click
                    // handlers are set again on every statistics update.
                    binding.usdtSection.root.scopeClick() {

                        currencyManager.tradeUSDT()
                    }
                    binding.usdtSection.tradeUsdtTextView.scopeClick() {

                        currencyManager.tradeUSDT()
                    }
                }
            }
    }
}
