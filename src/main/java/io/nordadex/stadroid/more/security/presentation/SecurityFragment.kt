/*
 * Shows the security menu as a vertical list of five label/icon rows with dividers. The rows are
 * built in onViewCreated and passed to ProfileSettingsAdapter together with the injected badge
 * manager. Tapping a row calls SecurityMenuClickHandler with this fragment. pinCodeLauncher is
 * registered when the fragment is constructed, and it redraws the whole list when the started
 * activity returns.
 */
package io.nordadex.stadroid.more.security.presentation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.security2.SecurityMenuClickHandler
import app.ui4.NewBadgeManager
import com.exbito.app.R
import dagger.hilt.android.AndroidEntryPoint
import profile.settings.ProfileSettingsAdapter
import javax.inject.Inject

@AndroidEntryPoint
class SecurityFragment : Hilt_SecurityFragment() {

    lateinit var adapter: ProfileSettingsAdapter

    /**
     * Hilt injects this before onViewCreated runs, so it is ready when the adapter is built.
     */
    @Inject
    lateinit var badgeManager: NewBadgeManager

    /**
     * Registration must happen before the fragment is created, which is why this is a field
     * initializer; the callback ignores the result code and refreshes every row.
     */
    @JvmField
    val pinCodeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { adapter.notifyDataSetChanged() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_security, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(getString(R.string.security))

        // mapOf keeps insertion order, so the rows appear as listed; if two labels resolved to the
        // same text, only one row would remain, with the later icon.
        val securityItems = mapOf(
            Pair(getString(R.string.two_factor_authentication), R.drawable.ic_two_fa),
            Pair(getString(R.string.sessions), R.drawable.ic_session),
            Pair(getString(R.string.security_logs), R.drawable.ic_security_log),
            Pair(getString(R.string.change_password), R.drawable.ic_change_password),
            Pair(getString(R.string.pincode_for_app), R.drawable.ic_round_fingerprint_24)
        )

        view.findViewById<RecyclerView>(R.id.list_security_items)?.layoutManager =
            LinearLayoutManager(requireContext())
        view.findViewById<RecyclerView>(R.id.list_security_items)?.run {
            val dividerItemDecoration =
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            // Uses the framework's bright horizontal divider; the non-null assertion throws if the
            // drawable cannot be loaded.
            dividerItemDecoration.setDrawable(ResourcesCompat.getDrawable(this@SecurityFragment.resources, android.R.drawable.divider_horizontal_bright, null)!!)
            addItemDecoration(dividerItemDecoration)
        }

        // toList() turns the map into label/icon pairs in insertion order. The click handler gets
        // the fragment so it can react to the tapped row; the pincode row shows its switch.
        adapter = ProfileSettingsAdapter(securityItems.toList(), badgeManager) { SecurityMenuClickHandler(this).invoke(it) }
        view.findViewById<RecyclerView>(R.id.list_security_items)?.adapter = adapter
    }
    companion object {
        const val DEFAULT_CODE = 0
    }
}
