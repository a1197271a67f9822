/*
 * Runs the withdrawal step where the user picks a transfer network, and decides whether withdrawal
 * may proceed. Tapping the network field opens the bottom sheet with this screen's symbol. The
 * choice comes back through the shared view model, which is scoped to the wallet graph like the
 * sheet's. Each change to the selection or to the user data re-runs updateEnabledState, which
 * writes its result to isWithdrawEnabled.
 */
package io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.exbito.app.R
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentTransferNetworkBinding
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.data.model.ConnectionStatus
import io.nordadex.stadroid.profile.data.model.User

@AndroidEntryPoint
class TransferNetworkFragment : Hilt_TransferNetworkFragment() {

    val shareViewModel: WithdrawShareViewModel by hiltNavGraphViewModels(R.id.wallet)

    val withdrawViewModel: WithdrawViewModel by hiltNavGraphViewModels(R.id.wallet)

    var symbol: String? = null

    // Views looked up by id, kept until the view is destroyed
    val viewCache = LinkedHashMap<Int, View>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentTransferNetworkBinding.inflate(layoutInflater).apply {
            // Lets the layout's bound LiveData values refresh while the view is alive.
            lifecycleOwner = viewLifecycleOwner
        }.root
    }

    override fun onResume() {
        super.onResume()
        view?.requestLayout()
        withdrawViewModel.getUser()
        // The second-factor check reads userResult, so each new user result re-evaluates the
        // enabled state.
        withdrawViewModel.userResult.observe(viewLifecycleOwner) {
            updateEnabledState()
        }
    }

    override fun onStop() {
        super.onStop()
        // With the selection cleared, updateEnabledState reports disabled until a network is
        // picked again.
        withdrawViewModel.selectedNetwork.value = null
        shareViewModel.isLoading.value = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a symbol, no networks are loaded and the sheet is opened with null.
        arguments?.getString("symbol")?.let {
            symbol = it
            shareViewModel.getCryptocurrencyNetworks(it)
        }
        (findCachedView(R.id.text_learn_more) as TextView).setOnClickListener {
            updateEnabledState()
        }

        (findCachedView(R.id.transfer_network) as MaterialAutoCompleteTextView).setOnClickListener {
            TransferNetworkBottomSheetFragment(symbol).show(childFragmentManager, null)  // the sheet lists the networks; the choice comes back below
            // Runs right after the sheet opens, before any pick; the observer below re-evaluates
            // once a network is chosen.
            updateEnabledState()
        }

        shareViewModel.selectedNetworkState.observe(viewLifecycleOwner) {
            app.observers.FragmentEventObserver(this, 16).onChanged(it)  // shows the chosen network and loads its saved addresses
            updateEnabledState()
        }
    }

    // Withdrawal needs a selected network; while disconnected it also needs a second factor
    fun updateEnabledState() {
        val network = withdrawViewModel.selectedNetwork.value
        var isEnabled: Boolean = network != null

        // Example: with a network chosen and SMS disconnected, a user result that is still loading
        // or has failed gives false, and a successful one gives hasSecondFactor. With no settings
        // or any other SMS status, the result stays true.
        if (isEnabled && withdrawViewModel.userSettings?.getSmsStatus() ==
            ConnectionStatus.disconnected
        ) {
            isEnabled = ((withdrawViewModel.userResult.value as? ApiResult.Success<*>)
                ?.response as User?)?.hasSecondFactor ?: false
        }

        shareViewModel.isWithdrawEnabled.value = isEnabled
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun clearPageKeys() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        val cache = viewCache
        var view = cache[id]
        if (view == null) {
            view = getView()?.findViewById(id) ?: return null
            cache[id] = view
        }
        return view
    }
}
