/*
 * Shows the settings screen as a vertical list of two rows, language and theme, each pairing a
 * label with an icon. onCreateView inflates the layout. onViewCreated then sets the toolbar title,
 * gives the list a linear layout manager and a divider, and binds a SettingsAdapter. The adapter
 * is built from the rows, the injected badge manager and a dialog action tied to this fragment.
 */
package io.nordadex.stadroid.more.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.exbito.app.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.ui4.NewBadgeManager
import app.ui4.ThemeManager
import app.settings.dialog.SettingsAdapter
import app.settings.dialog.ShowSettingDialogAction

@AndroidEntryPoint
class SettingFragment : Hilt_SettingFragment() {
    @Inject
    lateinit var themeManager: ThemeManager
    @Inject
    lateinit var badgeManager: NewBadgeManager
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.action_settings))
        // mapOf keeps insertion order, so language is listed before theme, and two equal labels
        // would merge into a single row.
        val items = mapOf(
            Pair(getString(R.string.app_language), R.drawable.ic_language),
            Pair(getString(R.string.app_theme), R.drawable.ic_theme)
        )

        // Each lookup uses a safe call, so if the layout has no list with this id, that setup step
        // is skipped.
        view.findViewById<RecyclerView>(R.id.list_setting_items)?.let {
            it.layoutManager = LinearLayoutManager(requireContext())
        }

        view.findViewById<RecyclerView>(R.id.list_setting_items)?.let {
            val dividerDecoration =
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            // The !! throws if the platform divider drawable cannot be loaded.
            dividerDecoration.setDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    android.R.drawable.divider_horizontal_bright,
                    null
                )!!
            )
            it.addItemDecoration(dividerDecoration)
        }
        adapter = SettingsAdapter(
            items.toList(),
            badgeManager,
            ShowSettingDialogAction(this),
        )
        view.findViewById<RecyclerView>(R.id.list_setting_items)?.adapter = adapter

    }

    /**
     * The adapter is assigned only in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: SettingsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_setting, container, false)
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
