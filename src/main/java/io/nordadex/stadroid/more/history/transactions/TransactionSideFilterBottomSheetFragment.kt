/*
 * Shows a bottom sheet for picking a transaction side from a plain string list, with the search
 * field hidden. The selected item comes from the arguments in onCreate. The options come from the
 * caller through the options field, or else from three default labels. A tapped item is handed to
 * TransactionSideSelectAction, which is built with this fragment.
 */
package io.nordadex.stadroid.more.history.transactions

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
import app.coroutines.SimpleStringFilterAdapter
import app.coroutines.TransactionSideSelectAction

class TransactionSideFilterBottomSheetFragment : BottomSheetDialogFragment() {

    private var selectedItem: String? = null
    @JvmField
    var onItemSelected: ((String?) -> Unit)? = null
    /**
     * Must be set before onViewCreated to take effect. It is not stored in the arguments, so a
     * recreated fragment falls back to the defaults.
     */
    var options: List<String> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            selectedItem = it.getString("selected_item")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val filterBottomSheetBinding = FilterBottomSheetBinding.inflate(layoutInflater)
        filterBottomSheetBinding.lifecycleOwner = viewLifecycleOwner
        return filterBottomSheetBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bottomSheetBehavior = (dialog as BottomSheetDialog).behavior
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

        view.findViewById<View>(R.id.search).visibility = View.GONE
        // The default label is used when the title key is missing or null. If there are no
        // arguments at all, the title text becomes null.
        view.findViewById<TextView>(R.id.dialog_title).text = arguments?.getString("title", getString(R.string.select_transaction_type))

        // Only an empty list is replaced, so a caller-supplied list is shown exactly as given.
        if (options.isEmpty()) {
            options = listOf(
                getString(R.string.show_all),
                getString(R.string.deposit),
                getString(R.string.withdraw),
            )
        }

        // With no selected item, "show all" is marked, which matches the first default option.
        val adapter = SimpleStringFilterAdapter(selectedItem ?: getString(R.string.show_all))
        this.view?.findViewById<RecyclerView>(R.id.filter_list)?.adapter = adapter
        // Submitting after the adapter is attached lets the list render as soon as the diff
        // completes.
        adapter.submitList(options)

        adapter.onItemSelected = { TransactionSideSelectAction(this).invoke(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
