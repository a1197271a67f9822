/*
 * Shows a bottom sheet that lists the transfer networks for one currency symbol. On resume it asks
 * the view model for that symbol's networks, and the view observes the resulting list to fill the
 * sheet. The view model is scoped to the wallet navigation graph, so the screen that opens this
 * sheet shares the same instance and its state.
 */
package io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.exbito.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentTransferNetworkBottomSheetBinding

@AndroidEntryPoint
class TransferNetworkBottomSheetFragment() :
    Hilt_TransferNetworkBottomSheetFragment() {
    // The symbol rides in the arguments, so a sheet the system recreates (e.g. on rotation) keeps it
    constructor(symbol: String?) : this() { arguments = bundleOf("symbol" to symbol) }
    /**
     * Read on every access; null when the no-argument constructor was used without arguments, in
     * which case no networks are requested.
     */
    private val symbol get() = arguments?.getString("symbol")

    // Views looked up by id, kept until the view is destroyed
    val viewCache = LinkedHashMap<Int, View>()

    val viewModel: WithdrawShareViewModel by hiltNavGraphViewModels(R.id.wallet)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is built, which happens after onCreate, so that the sheet
        // takes this theme.
        setStyle(STYLE_NORMAL, R.style.AdjustBottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentTransferNetworkBottomSheetBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is requested again each time the sheet comes back to
        // the foreground.
        symbol?.let {
            viewModel.getCryptocurrencyNetworks(it)
        }
        requireView().requestLayout()
        (findCachedView(R.id.selectNetwork) as MaterialButton).setOnClickListener {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.cryptocurrencyNetworks.observe(viewLifecycleOwner) {
            app.observer.ObserverDispatcher(this, 16).onChanged(it)  // lists the withdrawable networks; a row's tap selects one
        }
        (findCachedView(R.id.closeIcon) as AppCompatImageView).setOnClickListener {
            dismiss()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * On a miss it falls back to findViewById and stores what it finds. It returns null when there
     * is no view or no such id, and misses are not cached.
     */
    fun findCachedView(id: Int): View? {
        val cache = viewCache
        var view = cache[id]
        if (view == null) {
            view = getView()?.findViewById(id) ?: return null
            cache[id] = view
        }
        return view
    }

    companion object {
        // Read by the dispatchers that serve this screen
        const val INITIAL_STYLE = 0
    }
}
