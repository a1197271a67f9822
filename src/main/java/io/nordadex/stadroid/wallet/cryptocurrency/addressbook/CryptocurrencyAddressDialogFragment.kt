/*
 * Shows a dialog listing saved withdrawal addresses and titles it with the current asset and
 * network. It shares WithdrawViewModel with its parent fragment, so it must be shown as a child of
 * that fragment. The list comes from viewModel.addresses through AddressListObserver into an
 * AddressAdapter, and row events go to AddressItemListener. The dialog's width is fixed on each
 * resume, while the list, title and close button are wired when the view is created.
 */
package io.nordadex.stadroid.wallet.cryptocurrency.addressbook

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import views.ViewUtils

import io.nordadex.stadroid.R

import addresslist.AddressAdapter
import addresslist.AddressItemListener

import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel

import textutil.AddressTagValidator

import chains.ChainLabels

import observers.AddressListObserver

class CryptocurrencyAddressDialogFragment :
    DialogFragment(R.layout.fragment_address_crypto) {

    /**
     * Taken from the parent fragment's ViewModelStore in onCreate, so it is the same instance the
     * withdraw screen uses.
     */
    lateinit var viewModel: WithdrawViewModel
    lateinit var adapter: AddressAdapter
    /**
     * Callback that takes two strings. It stays null unless a caller assigns it.
     */
    var onAddressSelected: ((String, String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireParentFragment throws IllegalStateException if this dialog was not added as a
        // child fragment.
        viewModel = ViewModelProvider(requireParentFragment())[WithdrawViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        val metrics = DisplayMetrics()
        val manager: WindowManager =
            requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = manager.defaultDisplay
        display.getMetrics(metrics)
        // The dialog is the screen width less the pixel size of 45dp, which leaves a side margin
        // around it.
        val width: Int = metrics.widthPixels - ViewUtils.convertDpToPx(requireContext(), 45f)
        // The window already exists by onResume, so the size set here replaces the default dialog
        // size. WRAP_CONTENT lets the height follow the list.
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent window background leaves only the layout's own background visible.
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                resources.getColor(android.R.color.transparent)
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is attached before addresses are observed, so the first emission has a list
        // to fill.
        adapter = AddressAdapter()
        view.findViewById<RecyclerView>(R.id.list_address).adapter = adapter
        adapter.itemListener = AddressItemListener(this)
        view.findViewById<RecyclerView>(R.id.list_address).addItemDecoration(
            DividerItemDecoration(
                requireContext(), DividerItemDecoration.VERTICAL
            ).apply {
                setDrawable(
                    ResourcesCompat.getDrawable(
                        resources, android.R.drawable.divider_horizontal_bright, null
                    )!!
                )
            }
        )

        // Bound to viewLifecycleOwner, so updates stop once the dialog's view is destroyed.
        viewModel.addresses.observe(viewLifecycleOwner, AddressListObserver(this))

        // Each step may yield null, and any null falls back to an empty string so the title can
        // always be formatted. The resource value from currencyNameRes is converted to Int before
        // getString.
        val addressName = viewModel.balanceOverview.value?.assetName
            ?.let { AddressTagValidator.currencyNameRes(it) }
            ?.let { getString(it.toInt()) } ?: ""
        val networkName = viewModel.selectedNetwork.value?.chain
            ?.let { ChainLabels.labelResId(it) }
            ?.let { getString(it) } ?: ""
        view.findViewById<TextView>(R.id.text_address_title).text =
            getString(R.string.crypto_saved_address_title, addressName, networkName)

        view.findViewById<ImageView>(R.id.img_close).setOnClickListener { dismiss() }
    }
}
