/*
 * Shows a market's deals in a RecyclerView, backed by the activity-scoped MarketViewModel. The
 * adapter is built once in onViewCreated from the market name and the market's price step. Deal
 * status goes to a ViewModelObserver, and the dealUpdates and deals streams each go to a
 * DealsObserver, with codes 0 and 1. marketName must already hold a value when the view is
 * created, because the !! throws otherwise.
 */
package io.nordadex.stadroid.market.marketdeals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import deals.DealsClickListener
import deals.DealsObserver
import app.market.MarketDealsAdapter
import extensions.useLinearLayoutManager
import io.nordadex.stadroid.R
import java.math.BigDecimal
import observer.ViewModelObserver
import io.nordadex.stadroid.market.presentation.MarketViewModel

class MarketDealsFragment : Fragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var viewModel: MarketViewModel
    lateinit var adapter: MarketDealsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_market_deals_list, container, false)
        return view
    }

    /**
     * Tells the view model the deals list has left before the fragment detaches.
     */
    override fun onDetach() {
        viewModel.onDealsDetached()
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // Asks for a fresh layout pass each time the fragment resumes; nothing happens while the
        // view is null.
        view?.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(requireActivity()).get(MarketViewModel::class.java)

        val list: RecyclerView = view.findViewById(R.id.list)
        list.useLinearLayoutManager()
        // Disabling the item animator keeps rows from animating on every deal update.
        view.findViewById<RecyclerView>(R.id.list).itemAnimator = null
        adapter = MarketDealsAdapter(
            viewModel.marketName.value!!, ArrayList(),
            DealsClickListener(
                this
            )
        ).apply {
            // Falls back to a zero price step while no market is loaded.
            priceStep = viewModel.market.value?.priceStep ?: BigDecimal.ZERO
        }
        (view.findViewById<View>(R.id.list) as RecyclerView).adapter = adapter


        // All three observers are bound to viewLifecycleOwner, so they stop when the view is
        // destroyed.
        viewModel.dealsStatus.observe(viewLifecycleOwner, ViewModelObserver(this, view))


        viewModel.dealUpdates.observe(
            viewLifecycleOwner,
            DealsObserver(this, 0)
        )

        viewModel.deals.observe(
            viewLifecycleOwner,
            DealsObserver(this, 1)
        )
    }
}
