/*
 * Hosts the landscape chart screen. It copies the market name from the launching intent into the
 * activity-scoped MarketViewModel, then puts a LandscapeChartFragment into the container view.
 */
package io.nordadex.stadroid.market.chart

import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import io.nordadex.stadroid.R
import io.nordadex.stadroid.ui.BaseActivity
import io.nordadex.stadroid.market.presentation.MarketViewModel

class LandscapeChartActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_landscape_chart)

        val viewModel = ViewModelProvider(this)[MarketViewModel::class.java]
        // The value is null when the extra is missing. The fragment reads it because it gets the
        // same ViewModel from this activity.
        viewModel.marketName.value = intent.extras?.getString("market_name")

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(findViewById<FrameLayout>(R.id.container).id, LandscapeChartFragment(), null)
        transaction.commit()
    }
}
