/*
 * Shows networks as rows of a bottom-sheet filter and reports the one that is tapped. Binding
 * writes each network's localized chain name, marks the matching row and sends a tap to
 * selectionListener. NetworkSelectionListener can serve as that listener: it forwards the network
 * to the sheet's callback and then dismisses the sheet.
 */
package addressbook

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import chain.localizeChainResource
import com.exbito.app.R
import io.nordadex.stadroid.profile.addressbook.NetworkFilterBottomSheetFragment
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork

/** The network rows of the filter sheet (row_filter_bottom_sheet); the row whose chain name equals [selectedItem] is marked. */
class NetworkFilterAdapter(private val selectedItem: String?) : RecyclerView.Adapter<NetworkFilterAdapter.Holder>() {
    @JvmField
    var networks: List<CryptocurrencyNetwork> = emptyList()
    var selectionListener: ((CryptocurrencyNetwork) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = networks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.row_filter_bottom_sheet, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val network = networks[position]
        val text = holder.itemView.findViewById<TextView>(R.id.text)
        text.text = holder.itemView.context.getString(network.chain.localizeChainResource())
        // The match uses the localized label, not the chain value, so selectedItem must be the
        // text as it is displayed in the current language.
        val selected = text.text.toString() == selectedItem
        // Both outcomes set visibility and colour, because a recycled holder keeps whatever its
        // previous row showed.
        holder.itemView.findViewById<View>(R.id.end_icon).visibility = if (selected) View.VISIBLE else View.GONE
        text.setTextColor(ContextCompat.getColor(text.context, if (selected) R.color.colorAccent else R.color.text_secondary))
        // The listener is read at tap time, so one set after binding still applies; when it is
        // null a tap does nothing.
        holder.itemView.setOnClickListener { selectionListener?.invoke(network) }
    }
}

/** Hands the picked network to the sheet's onNetworkSelected and closes the sheet. */
class NetworkSelectionListener(private val sheet: NetworkFilterBottomSheetFragment) : (CryptocurrencyNetwork) -> Unit {
    override fun invoke(network: CryptocurrencyNetwork) {
        // The sheet is dismissed even when onNetworkSelected is null.
        sheet.onNetworkSelected?.invoke(network)
        sheet.dismiss()
    }
}
