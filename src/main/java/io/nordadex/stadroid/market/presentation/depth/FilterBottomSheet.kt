/*
 * Presents a list of strings in a bottom sheet dialog, with an optional title, from which the user
 * picks one. onCreate reads the preselected entry from the arguments. onViewCreated then builds a
 * FilterAdapter with that entry, fills it from the "item_list" argument and routes clicks to a
 * FilterSelectionListener built around this sheet. The search view is always hidden and the sheet
 * opens collapsed.
 */
package io.nordadex.stadroid.market.presentation.depth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FilterBottomSheetBinding
import app.market.depth.FilterAdapter
import app.market.depth.FilterSelectionListener
import app.ui4.NewBadgeManager
import com.exbito.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FilterBottomSheet : Hilt_FilterBottomSheet() {
    @JvmField
    var onItemSelected: ((String) -> Unit)? = null
    /**
     * Taken from the "selected_item" argument in onCreate. It stays null when there are no
     * arguments or no such key, and is handed to the adapter in onViewCreated, which runs later.
     */
    private  var selectedItem: String? = null
    @Inject
    lateinit var badgeManager: NewBadgeManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, for the theme to apply to
        // it.
        setStyle(STYLE_NORMAL, R.style.AdjustBottomSheetStyle)
        // Get arguments from the bundle
        arguments?.let {
            selectedItem = it.getString("selected_item")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: FilterBottomSheetBinding = FilterBottomSheetBinding.inflate(layoutInflater)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheetBehavior = bottomSheetDialog.behavior
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        val dialogTitle = if (arguments != null) arguments?.getString("dialog_title") else null
        // A missing or empty "dialog_title" hides the title view instead of showing blank text.
        if (dialogTitle.isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.dialog_title).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.dialog_title).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.dialog_title).text =
                arguments?.getString("dialog_title")
        }
        view.findViewById<View>(R.id.search).visibility = View.GONE


        // Initialize adapter
        val adapter = FilterAdapter(selectedItem,badgeManager)
        this.view?.findViewById<RecyclerView>(R.id.filter_list)?.adapter = adapter
        // Without arguments the adapter gets no list and stays empty.
        arguments?.let {
            // Set the item list in the adapter
            adapter.submitList(it.getStringArrayList("item_list"))

        }
        // Handle item selection
        adapter.onItemClick = FilterSelectionListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
