/*
 * Shows the widgets settings screen as a vertical list of two rows, each a title string paired
 * with an icon. onCreateView inflates the layout, and onViewCreated then fills the list through a
 * ProfileSettingsAdapter that also gets the injected badge manager and a
 * TickerSettingItemClickAction bound to this fragment.
 */
package io.nordadex.stadroid.more.ticker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import com.exbito.app.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_setting.*
import profile.settings.ProfileSettingsAdapter
import app.ticker.TickerSettingItemClickAction
import app.ui4.NewBadgeManager
import javax.inject.Inject

@AndroidEntryPoint
class TickerSettingFragment : Hilt_TickerSettingFragment() {

    @Inject
    lateinit var badgeManager: NewBadgeManager
    lateinit var adapter: ProfileSettingsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(getString(R.string.widgets))

        // mutableMapOf keeps insertion order, so toList yields the floating window row first and
        // the ticker widget row second; if both strings were equal, the two rows would collapse
        // into one.
        val settings =
            mutableMapOf(
                getString(R.string.floating_window) to R.drawable.ic_markets,
                getString(R.string.ticker_widget) to R.drawable.ic_dashboard
            )

        list_setting_items?.layoutManager = LinearLayoutManager(requireContext())
        list_setting_items?.apply {
            val itemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            // The !! throws if the platform divider drawable cannot be loaded.
            itemDecoration.setDrawable(ResourcesCompat.getDrawable(this@TickerSettingFragment.resources, android.R.drawable.divider_horizontal_bright, null)!!)
            addItemDecoration(itemDecoration)
        }
        adapter = ProfileSettingsAdapter(
            settings.toList(),
            badgeManager,
            TickerSettingItemClickAction(this),
        )
        list_setting_items?.adapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        val root = inflater.inflate(R.layout.fragment_setting, container, false)
        return root
    }
}
