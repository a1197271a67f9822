/*
 * Shows the transfer-network choices for a withdrawal and keeps the radio selection in step with
 * the WithdrawViewModel shared through the parent fragment. An optional "asset" argument replaces
 * the view model's cryptocurrency before it is observed. Radio checks go to a NetworkCheckListener
 * wrapped with the main dispatcher, and onResume re-checks the stored network and refreshes
 * isNetworkSelected.
 */
package io.nordadex.stadroid.wallet.cryptocurrency.withdraw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.Dispatchers
import listeners.RadioGroupCheckListener
import io.nordadex.stadroid.R
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel
import withdraw.NetworkCheckListener
import repository.CryptocurrencyCatalog
import app.databinding.TransferNetworkBinding
import observers.DelegatingObserver

class TransferNetworkFragment : Fragment() {
  /**
   * Assigned in onCreateView from the parent's ViewModelProvider, so it is the same instance
   * DestinationInfoFragment gets under that parent.
   */
  lateinit var viewModel: WithdrawViewModel

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    viewModel =
      ViewModelProvider(requireParentFragment()).get(WithdrawViewModel::class.java)
    val binding = DataBindingUtil.inflate<TransferNetworkBinding>(
      layoutInflater,
      R.layout.fragment_transfer_network,
      null, false
    )
    val root: View = binding.root
    binding.viewmodel = viewModel
    binding.lifecycleOwner = viewLifecycleOwner
    return root
  }

  override fun onResume() {
    super.onResume()

    view?.requestLayout()
    view?.findViewById<RadioGroup>(R.id.transfer_network_items_container)
      ?.check(viewModel.selectedNetwork.value?.id ?: -1)
    viewModel.isNetworkSelected.value = viewModel.selectedNetwork.value != null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The reassignment runs before the observe call below, so the observer attaches to the newly
    // loaded value; without an "asset" argument the existing value is kept.
    arguments?.getString("asset")?.let { symbol ->
      viewModel.cryptocurrency = CryptocurrencyCatalog.dao.loadBySymbol(symbol)
    }
    viewModel.cryptocurrency.observe(viewLifecycleOwner, DelegatingObserver(this))

    view.findViewById<RadioGroup>(R.id.transfer_network_items_container)?.setOnCheckedChangeListener(
      RadioGroupCheckListener(
        Dispatchers.Main,
        NetworkCheckListener(this, null)
      )
    )
  }

  companion object {
    const val DEFAULT_CODE = 0
  }
}
