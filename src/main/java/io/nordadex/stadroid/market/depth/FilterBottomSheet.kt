/*
 * Bottom-sheet picker that shows the strings passed in its arguments and reports the tapped one.
 * onCreate applies the style and reads the preselected item. onViewCreated shows or hides the
 * title, hides search, and fills a FilterAdapter with the "item_list" strings and that
 * preselection. Taps are forwarded to onItemSelected.
 */
package io.nordadex.stadroid.market.depth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FilterBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import depthviews.FilterAdapter
import io.nordadex.stadroid.R

class FilterBottomSheet : BottomSheetDialogFragment() {
    /**
     * Null by default, and a tap made while it is null is dropped. It is a plain field, not an
     * argument, so the caller sets it directly.
     */
    var onItemSelected: ((String?) -> Unit)? = null

    var selectedItem: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NORMAL, R.style.AdjustBottomSheetStyle)

        // Read in onCreate so the value is ready when onViewCreated builds the adapter with it.
        arguments?.let {
            selectedItem = it.getString("selected_item")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val binding = FilterBottomSheetBinding.inflate(layoutInflater)
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The dialog of a BottomSheetDialogFragment is a BottomSheetDialog, which is where the
        // behavior comes from.
        val behavior = (dialog as BottomSheetDialog).behavior
        behavior.D(2)

        // The title is shown only when "dialog_title" is present and non-empty. A missing or empty
        // value hides the view.
        if (!arguments?.getString("dialog_title").isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.dialog_title).apply {
                visibility = View.VISIBLE
                text = arguments?.getString("dialog_title")
            }
        } else {
            view.findViewById<TextView>(R.id.dialog_title).visibility = View.GONE
        }

        view.findViewById<View>(R.id.search).visibility = View.GONE

        val adapter = FilterAdapter(selectedItem)
        this.view?.findViewById<RecyclerView>(R.id.filter_list)?.adapter = adapter
        arguments?.let {
            // When "item_list" is absent from the arguments, the adapter's items are set to null.
            adapter.items = it.getStringArrayList("item_list")
        }

        // The lambda reads onItemSelected at tap time, so a callback set after the view is built
        // still gets the selection.
        adapter.onItemSelected = { onItemSelected?.invoke(it) }
    }
}
