/*
 * Shows deposit details for one asset, given by the "asset" argument. onCreateView loads that
 * asset's currency and networks into an activity-scoped DepositViewModel and starts loading
 * deposit info. onViewCreated then fills the labels, wires the copy buttons and network radio
 * group, and observes the view model's network and currency data. The view model fields must be
 * set in onCreateView before onViewCreated observes them.
 */
package io.nordadex.stadroid.wallet.cryptocurrency.deposit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.x_2

import com.google.android.material.button.MaterialButton

import textutil.AddressTagValidator

import clicks.SelectAddressClickListener

import io.nordadex.stadroid.R

import depositing.CopyTagClickListener
import depositing.DepositInfoObserver
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.deposit.DepositViewModel
import deposit.NetworkCheckedListener
import depositing.NetworkObserver

import catalog.CryptocurrencyCatalog

class DepositFragment : Fragment() {

    lateinit var viewModel: DepositViewModel
    var assetSymbol: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_deposit, container, false)

        // The view model is scoped to the activity, so every DepositFragment in that activity
        // shares it, and each one overwrites its fields here.
        viewModel = ViewModelProvider(requireActivity())[DepositViewModel::class.java]

        // If the argument is missing, assetSymbol keeps its initial value.
        if (arguments != null && arguments?.containsKey("asset") == true) {
            assetSymbol = arguments?.getString("asset")!!
        }

        viewModel.symbol = assetSymbol

        // A new LiveData clears any network selected for an asset shown earlier through the shared
        // view model.
        viewModel.selectedNetwork = MutableLiveData()
        viewModel.currency = CryptocurrencyCatalog.WalletHolder.getCurrency(assetSymbol)
        viewModel.cryptoCurrencyNetworks =
            CryptocurrencyCatalog.networks.loadBySymbol(assetSymbol)
        // Registered with observeForever, so the observer receives updates regardless of this
        // fragment's lifecycle state. The 0 is passed through to DepositInfoObserver.
        viewModel.loadDepositInfo().observeForever(DepositInfoObserver(viewModel, 0))

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both labels embed the currency's display name, which is looked up through
        // currencyNameRes and then resolved as a string resource.
        view.findViewById<AppCompatTextView>(R.id.label_address).text = getString(
            R.string.wallet_address_deposit_content,
            AddressTagValidator.currencyNameRes(assetSymbol)?.let { getString(it.toInt()) }
        )
        view.findViewById<AppCompatTextView>(R.id.label_tag).text = getString(
            R.string.wallet_tag_deposit_content,
            AddressTagValidator.currencyNameRes(assetSymbol)?.let { getString(it.toInt()) }
        )

        // The safe call skips wiring when a layout has no such button.
        view.findViewById<MaterialButton>(R.id.button_copy_address)?.setOnClickListener(
            SelectAddressClickListener(
                this,
                view
            )
        )

        view.findViewById<MaterialButton>(R.id.button_copy_tag)?.setOnClickListener(
            CopyTagClickListener(
                this,
                view,
                0
            )
        )

        // The network list is observed for as long as the fragment's view exists.
        viewModel.cryptoCurrencyNetworks.observe(
            viewLifecycleOwner,
            x_2(
                this,
                view
            )
        )

        // NetworkObserver is registered twice, with 0 here for the selected network and with 1
        // below for the currency.
        viewModel.selectedNetworkLiveData()
            .observe(viewLifecycleOwner, NetworkObserver(view, this, 0))

        // Changes in the checked radio button go to NetworkCheckedListener, which receives the
        // root view and this fragment.
        view.findViewById<RadioGroup>(R.id.radio_group_networks)?.setOnCheckedChangeListener(
            NetworkCheckedListener(view, this)
        )

        viewModel.currency.observe(viewLifecycleOwner, NetworkObserver(view, this, 1))
    }
}
