/*
 * A bottom sheet that lists networks for the user to pick one. The caller sets networks and
 * onNetworkSelected on the instance and passes a title and the current selection as arguments. In
 * onViewCreated the sheet opens collapsed, hides its search row, and attaches a
 * NetworkFilterAdapter. That adapter receives the networks and a NetworkSelectionListener built
 * from this fragment.
 */
package io.nordadex.stadroid.profile.addressbook

import addressbook.NetworkFilterAdapter
import addressbook.NetworkSelectionListener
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
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork

class NetworkFilterBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Read from SELECTED_ITEM_TYPE in onCreate and handed to the adapter; stays null without
     * arguments.
     */
    private var selectedItem: String? = null

    var onNetworkSelected: ((CryptocurrencyNetwork) -> Unit)? = null

    /**
     * Plain properties set by the caller; onViewCreated copies networks into the adapter once.
     */
    var networks: List<CryptocurrencyNetwork> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            selectedItem = getString(SELECTED_ITEM_TYPE, null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            FilterBottomSheetBinding.inflate(layoutInflater)
        // Binding to viewLifecycleOwner stops LiveData updates when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog by default;
        // STATE_COLLAPSED opens it at peek height.
        val dialog = dialog as BottomSheetDialog
        val bottomSheet =
            dialog.behavior
        bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED


        // hide search layout in this dialog
        view.findViewById<View>(R.id.search).visibility = View.GONE

        // With arguments lacking TITLE, the default title is used; with no arguments at all the
        // text is set to null.
        view.findViewById<TextView>(R.id.dialog_title).text =
            arguments?.getString(TITLE, getString(R.string.select_network_type))

        val adapter = NetworkFilterAdapter(selectedItem)
        this.view?.findViewById<RecyclerView>(R.id.filter_list)?.setAdapter(adapter)

        // The adapter is attached first and then refreshed with notifyDataSetChanged.
        adapter.networks = networks
        adapter.notifyDataSetChanged()

        adapter.selectionListener = NetworkSelectionListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Argument keys for the title and the preselected item.
         */
        const val TITLE = "title"
        const val SELECTED_ITEM_TYPE = "selected_item"
    }
}
