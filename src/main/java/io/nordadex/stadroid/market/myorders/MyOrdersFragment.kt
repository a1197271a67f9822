/*
 * Fragment that lists the user's orders and ties a MyOrderViewModel's LiveData to observers, a tab
 * listener and click handlers. All wiring happens in onViewCreated, so the lateinit view model and
 * adapter exist only from then on. Market and deal-type choices come back through the
 * OrderActionListener callbacks and go into the view model. The bind methods then update the
 * labels and add or remove a badge on each filter icon. Each icon gets its own badge, cached by
 * view id and copied from one lazily built template, so attach and detach always work on the same
 * instance.
 */
package io.nordadex.stadroid.market.myorders

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.x_2
import androidx.recyclerview.widget.RecyclerView
import app.AppProvider
import callbacks.OrderActionListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import extensions.ViewExtensions
import im.crisp.client.b.e.b.i.j_2
import im.crisp.client.b.e.b.i_2
import io.nordadex.stadroid.R
import listeners.MarketListClickListener
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import orders.MyOrderViewModel
import orders.MyOrdersObserver
import orders.OrderAdapter
import orders.OrderItemClickListener
import orders.OrderListObserver
import orders.OrderTabListener
import timber.log.Timber
import utils.DisplayUtils

class MyOrdersFragment : Fragment(R.layout.fragment_my_orders_list), OrderActionListener {
    /**
     * Accessing this or adapter before onViewCreated throws, because both are assigned there.
     */
    lateinit var viewModel: MyOrderViewModel
    lateinit var adapter: OrderAdapter
    var filterSheet: BottomSheetDialogFragment? = null

    /**
     * Lazy, so it is built only once a context exists. Each icon's badge copies its settings. It
     * uses the accent colour, a gravity, and 6dp and 4dp converted to pixels.
     */
    private val iconGenerator by lazy {
        // This template is never attached to a view; badgeFor only copies its colour, gravity and
        // offsets into each cached badge.
        BadgeDrawable.create(
            requireContext()
        ).apply {
            backgroundColor = ResourcesCompat.getColor(
                resources,
                R.color.colorAccent,
                null
            )
            // Gravity.TOP | Gravity.START
            badgeGravity = 8388659
            horizontalOffset = DisplayUtils.dpToPx(
                requireContext(),
                6f
            )
            verticalOffset = DisplayUtils.dpToPx(requireContext(), 4f)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(MyOrderViewModel::class.java)
        ViewExtensions.setupList(view!!.findViewById(R.id.list))
        adapter = OrderAdapter()
        view!!.findViewById<RecyclerView>(R.id.list).adapter = adapter
        // Shows a count of zero until orderCount first emits.
        view!!.findViewById<MaterialTextView>(R.id.label_active_orders).text = getString(R.string.active_order_list, 0)

        // MyOrdersObserver is reused with different integer arguments for order count, action
        // result and app updates.
        viewModel.orderCount.observe(viewLifecycleOwner, MyOrdersObserver(this, 0))
        viewModel.orders.observe(viewLifecycleOwner, Observer(OrderListObserver(view, this)))
        viewModel.filterChanges.observe(viewLifecycleOwner, x_2(view, this))
        viewModel.actionResult.observe(viewLifecycleOwner, MyOrdersObserver(this, 1))
        adapter.itemClickListener = OrderItemClickListener(this)

        val tabs = view.findViewById<TabLayout>(R.id.tabs)
        val tabLayout = OrderTabListener(this, view)
        tabs.addOnTabSelectedListener(tabLayout)
        // Set after the tab listener is attached, so the view model starts on the active-order
        // tab.
        viewModel.selectedTab.value = MyOrderViewModel.OrderTab.ACTIVE_ORDER
        view!!.findViewById<View>(R.id.layout_order_label).visibility = View.VISIBLE
        view!!.findViewById<MaterialTextView>(R.id.label_cancel_all_orders).setOnClickListener(i_2(this))

        view!!.findViewById<LinearLayout>(R.id.layout_order_type).setOnClickListener(
            j_2(
                this, view))

        view!!.findViewById<LinearLayout>(R.id.layout_market_list).setOnClickListener(
            MarketListClickListener(
                this, view))


        AppProvider.getApp().updates.observe(viewLifecycleOwner, MyOrdersObserver(this, 2))

    }


    /**
     * Filter choices are only stored in the view model; the labels are updated elsewhere, not
     * here.
     */
    override fun onMarketSelected(item: String) {
        viewModel.selectedMarket.value = item
    }

    override fun onDealTypeSelected(item: String) {
        viewModel.selectedDealType.value = item
    }

    /**
     * Maps both ways: a localized label becomes the raw key, and a raw key becomes the localized
     * label. Localized labels are checked first, so a label that equals its raw key maps back to
     * that key. Any other input, including null, gives null.
     */
    fun resolveDealType(dealType: String?): String? = when (dealType) {
        getString(R.string.sell) -> "sell"
        getString(R.string.buy) -> "buy"
        "sell" -> getString(R.string.sell)
        "buy" -> getString(R.string.buy)
        else -> null
    }

    /**
     * Uses view!!, so calling this after the view is destroyed throws.
     */
    fun setActiveOrderCount(activeOrders: Int) {
        view!!.findViewById<MaterialTextView>(R.id.label_active_orders).text =
            getString(R.string.active_order_list, activeOrders)
    }

    @SuppressLint("UnsafeOptInUsageError")
    fun bindMarketFilter(view: View, myMarket: String) {
        // "Unknown_Unknown" means no market is selected
        if (myMarket != "Unknown_Unknown") {
            setIconView(view.findViewById(R.id.markets_list_icon))
        } else {
            clearIconView(view.findViewById(R.id.markets_list_icon))
        }
        // Without a selection the label reads "show all"; otherwise it shows the pair name from
        // toMarketPair, for example the two resolved currency strings joined by "-".
        view.findViewById<MaterialTextView>(R.id.markets_list_text).text = when (myMarket) {
            "Unknown_Unknown" -> getString(R.string.show_all)
            else -> MarketFilterBottomSheetFragment.toMarketPair(myMarket).name
        }
        view.findViewById<MaterialTextView>(R.id.markets_list_text)?.isSelected = true
    }

    @SuppressLint("UnsafeOptInUsageError")
    fun bindDealTypeFilter(view: View, dealType: String?) {
        // Null shows the deal-type placeholder and clears the badge; the show-all label also
        // clears it; any other value sets the badge and becomes the label text.
        if (dealType == null) {
            view.findViewById<MaterialTextView>(R.id.deal_type_text)?.text =
                getString(R.string.deal_type)
        }
        if (dealType != null && dealType != getString(R.string.show_all)) {
            setIconView(view.findViewById(R.id.deal_type_icon))
        } else {
            clearIconView(view.findViewById(R.id.deal_type_icon))
        }
        view.findViewById<MaterialTextView>(R.id.deal_type_text)?.text =
            dealType ?: getString(R.string.deal_type)
        view.findViewById<MaterialTextView>(R.id.deal_type_text)?.isSelected = true
    }

    /**
     * A null view does nothing; an exception from attaching is logged and not thrown.
     */
    fun setIconView(textView: View?) {
        textView?.let {
            try {
                BadgeUtils.attachBadgeDrawable(badgeFor(it), it, null)
            } catch (exception: Exception) {
                Timber.e(exception)
            }
        }
    }

    /**
     * Detaches the same cached badge that setIconView attached, because both look it up by the
     * anchor's id.
     */
    fun clearIconView(textView: View?) {
        textView?.let {
            try {
                BadgeUtils.detachBadgeDrawable(badgeFor(it), it)
            } catch (exception: Exception) {
                Timber.e(exception)
            }
        }
    }

    /**
     * One badge per view id; views that share an id share a badge.
     */
    private val badges = HashMap<Int, BadgeDrawable>()

    /**
     * getOrPut builds the badge only on the first call for an id. That first call needs an
     * attached fragment, because requireContext throws otherwise.
     */
    private fun badgeFor(anchor: View): BadgeDrawable =
        badges.getOrPut(anchor.id) {
            BadgeDrawable.create(requireContext()).apply {
                backgroundColor = iconGenerator.backgroundColor
                badgeGravity = iconGenerator.badgeGravity
                horizontalOffset = iconGenerator.horizontalOffset
                verticalOffset = iconGenerator.verticalOffset
            }
        }
}
