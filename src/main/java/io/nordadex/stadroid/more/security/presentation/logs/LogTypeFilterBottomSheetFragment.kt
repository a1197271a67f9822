/*
 * Shows a bottom sheet listing fixed activity types with icons and highlights the currently chosen
 * one. When the user taps an entry, it reports that entry's label through onItemSelected and
 * closes. The preselection comes from the selected_item argument and falls back to the "show all"
 * label.
 */
package io.nordadex.stadroid.more.security.presentation.logs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.exbito.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.FilterBottomSheetBinding
import app.securitylogs.FilterAdapter

class LogTypeFilterBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Label of the entry to highlight. It is read from the arguments in onCreate, where a missing
     * key yields null.
     */
    var selectedItem: String? = null
    /**
     * Set by the caller. If it is left null, a tap still dismisses the sheet but reports nothing.
     */
    @JvmField var onItemSelected: ((String) -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            selectedItem = it.getString(ARG_SELECTED_ITEM, null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Setting the lifecycle owner lets the binding's observed data follow the view lifecycle.
        return FilterBottomSheetBinding.inflate(layoutInflater).apply {
            lifecycleOwner = viewLifecycleOwner
        }.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog. Starting
        // collapsed shows only the peek height until the user drags the sheet up.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val behavior = bottomSheetDialog.behavior
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)

        // The search field in the shared filter layout is hidden for this short fixed list, and
        // the title is replaced with the activity-type label.
        view.findViewById<View>(R.id.search).visibility = View.GONE
        view.findViewById<TextView>(R.id.dialog_title).text = getString(R.string.activity_type)
        // Each pair is a display label and its icon. The first entry's label also serves as the
        // default selection passed to the adapter below.
        val itemList = listOf(
            Pair(getString(R.string.show_all), R.drawable.ic_security_log),
            Pair(getString(R.string.log_event_login), R.drawable.ic_session),
            Pair(getString(R.string.log_event_change_agent), R.drawable.ic_location),
            Pair(getString(R.string.log_event_2fa), R.drawable.ic_password),
            Pair(getString(R.string.log_event_password), R.drawable.ic_change_password),

            )

        val adapter =
            FilterAdapter(selectedItem ?: getString(R.string.show_all))
        this.view?.findViewById<RecyclerView>(R.id.filter_list)?.adapter = adapter
        adapter.submitList(itemList)
        // The handler is installed right after the list is submitted, during view setup and before
        // the user can tap an entry.
        adapter.onItemSelected = { item ->
            onItemSelected?.invoke(item)
            dismiss()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private const val ARG_SELECTED_ITEM = "selected_item"
    }
}
