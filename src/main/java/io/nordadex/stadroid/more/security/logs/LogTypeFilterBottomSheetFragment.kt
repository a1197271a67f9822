/*
 * A bottom sheet listing security log activity types to filter by. onCreate reads the previously
 * chosen label from the "selected_item" argument. onViewCreated hides the search field, sets the
 * title and fills the list through LogTypeAdapter. Selections go to LogTypeSelectionListener,
 * which is built with this fragment.
 */
package io.nordadex.stadroid.more.security.logs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.FilterBottomSheetBinding
import io.nordadex.stadroid.R
import securitylogs.LogTypeAdapter
import securitylogs.LogTypeSelectionListener

class LogTypeFilterBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * A display label, not a key; when null, the "show all" label is preselected.
     */
    var selectedItem: String? = null
    var itemSelectedListener: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            selectedItem = it.getString("selected_item", null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FilterBottomSheetBinding.inflate(layoutInflater)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (dialog as BottomSheetDialog).behavior.D(2)
        view.findViewById<View>(R.id.search).visibility = View.GONE
        view.findViewById<TextView>(R.id.dialog_title).text = getString(R.string.activity_type)
        // Each entry pairs a localized label with its icon, and the list order is the order the
        // rows are shown in.
        val list = listOf(
            Pair(getString(R.string.show_all), R.drawable.ic_security_log),
            Pair(getString(R.string.log_event_login), R.drawable.ic_session),
            Pair(getString(R.string.log_event_change_agent), R.drawable.ic_location),
            Pair(getString(R.string.log_event_2fa), R.drawable.ic_password),
            Pair(getString(R.string.log_event_password), R.drawable.ic_change_password)
        )
        // Without an argument, the sheet opens with "show all" marked, which matches the first
        // row.
        val selected = selectedItem ?: getString(R.string.show_all)
        val adapter = LogTypeAdapter(selected)
        view.findViewById<RecyclerView>(R.id.filter_list)?.adapter = adapter
        adapter.submitList(list)
        adapter.itemSelectedListener = LogTypeSelectionListener(this)
    }
}
