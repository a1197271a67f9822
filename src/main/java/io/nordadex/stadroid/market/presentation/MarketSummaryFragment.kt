/*
 * Shows the market's header summary through data binding and leaves the page when the market
 * cannot be loaded. It takes the MarketViewModel from the marketDetail back-stack entry, so it
 * uses the same instance as MarketFragment, and binds that model plus the injected user settings
 * to the layout. Observers pass wallet data back to the view model and turn a null market or any
 * error event into a toast followed by a step back.
 */
package io.nordadex.stadroid.market.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import com.exbito.app.R
import androidx.databinding.DataBindingUtil
import app.databinding.MarketHeaderBinding
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.util.UserSettings
import javax.inject.Inject

@AndroidEntryPoint
class MarketSummaryFragment : Hilt_MarketSummaryFragment() {

    @Inject
    lateinit var userSettings: UserSettings

    private val backStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.marketDetail)
    }

    lateinit var viewDataBinding: MarketHeaderBinding
    val viewModel by createViewModelLazy(
        MarketViewModel::class,
        storeProducer = { backStackEntry.viewModelStore },
        factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_market_summary, container, false)
        viewDataBinding.setViewModel(viewModel)
        viewDataBinding.setSettings(userSettings)
        // With the view lifecycle as owner, LiveData used in the layout updates only while the
        // view exists.
        viewDataBinding.lifecycleOwner = this.viewLifecycleOwner
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.wallets.observe(viewLifecycleOwner) { data ->

            if (data != null) {
                // The binding's view model is the same shared instance, so updateUser gets the
                // base and quote of each non-null wallet value; null values are ignored.
                viewDataBinding.viewModel?.updateUser(
                    data.base, data.quote
                )
            }

        }

        viewModel.market.observe(viewLifecycleOwner) {
            // A null market is treated as not found: a long toast is shown and the page is left.
            if (it == null) {
                Toast.makeText(
                    requireContext(), getString(R.string.page_not_found), Toast.LENGTH_LONG
                ).show()
                findNavController().navigateUp()
            }
        }

        // Every emission leads to the same not-found toast and exit, whatever value it carries.
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            Toast.makeText(
                requireContext(), getString(R.string.page_not_found), Toast.LENGTH_LONG
            ).show()
            findNavController().navigateUp()
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            // The emitted text is shown as it arrives, and the page stays open.
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }

        viewDataBinding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
    }
}
