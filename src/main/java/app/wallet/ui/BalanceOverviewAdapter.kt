/*
 * Binds wallet rows for a list adapter whose items pair a BalanceOverview with its fiat value.
 * When showValues is on, each row shows the asset's total balance, an approximate main-fiat amount
 * and a freeze icon, with the currency codes in a smaller span. When it is off, the balance group
 * and freeze icon are hidden and the row instead shows one chip per network whose symbol matches
 * the asset. Holders register their value text views with the toggle manager once, at creation.
 * Clicks go to onOverviewClick with the bound item.
 */
package app.wallet.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.banking.ui.createSmallSpan
import app.banking.ui.stripTrailingZeros
import app.ui3.formatAmount
import app.ui3.getCoinName
import app.ui3.loadCurrencyIcon
import com.exbito.app.R
import com.google.android.material.textview.MaterialTextView
import io.nordadex.stadroid.data.isNewCurrency
import io.nordadex.stadroid.util.ShowAssetToggleManager
import io.nordadex.stadroid.util.UserSettings
import io.nordadex.stadroid.wallet.data.model.BalanceOverview
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork
import io.nordadex.stadroid.wallet.data.model.Currency
import java.math.BigDecimal

/**
 * showValues is fixed for the adapter's lifetime, so every holder it creates stays in one mode.
 * currencyResolver turns a currency code into the Currency that formatAmount uses, both for the
 * asset and for the main fiat code.
 */
class BalanceOverviewAdapter(
    private val showValues: Boolean,
    private val userSettings: UserSettings,
    private val assetToggleManager: ShowAssetToggleManager,
    private val currencyResolver: (String) -> Currency
) : ListAdapter<Pair<BalanceOverview, BigDecimal>, RecyclerView.ViewHolder>(BalanceDiffCallback()) {

    /**
     * Read when a click happens rather than when the row is bound, so setting it after binding
     * still works. While it is null, clicks do nothing.
     */
    @JvmField
    var onOverviewClick: ((Pair<BalanceOverview, BigDecimal>) -> Unit)? = null
    /**
     * Read only while binding in hidden-values mode. Changing it does not redraw rows that are
     * already bound.
     */
    @JvmField
    var networks: List<CryptocurrencyNetwork>? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself. The cast is
        // needed because BalanceViewHolder takes a ViewGroup.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_wallet, parent, false) as ViewGroup
        return BalanceViewHolder(view, this)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        with((holder as BalanceViewHolder).itemView) {

            // A negative fiat value is clamped, so -2 is formatted as zero. The main fiat code is
            // appended last, and it also marks where the small span starts.
            val equalInFiat =
                context.getString(R.string.approximation_symbol) + " " + formatAmount(
                    item.second.coerceAtLeast(BigDecimal.ZERO),
                    currencyResolver(userSettings.getCryptocurrencyMainFiat())
                ).stripTrailingZeros() + " " + userSettings.getCryptocurrencyMainFiat()


            findViewById<ImageView>(R.id.currency_icon).apply {
                loadCurrencyIcon(this, item.first.assetName)
            }

            holder.rowView.findViewById<MaterialTextView>(R.id.currency_name).apply {
                text = getCoinName(item.first.assetName, context)
            }

            findViewById<TextView>(R.id.text_new).apply {
                isVisible = item.first.assetName.isNewCurrency()
            }

            if (showValues) {
                // The shown total counts frozen funds: available 1.5 plus freeze 0.25 gives 1.75
                // before formatting and trailing-zero stripping.
                val balance = (item.first.available + item.first.freeze).run {
                    "${formatAmount(this, currencyResolver(item.first.assetName)).stripTrailingZeros()} ${item.first.assetName}"
                }

                holder.rowView.findViewById<MaterialTextView>(R.id.currency_value).apply {
                    // The asset name is always appended to balance, so indexOf finds it and the
                    // span shrinks the code through to the end of the text.
                    createSmallSpan(
                        text = balance,
                        context = context,
                        startIndex = balance.indexOf(item.first.assetName),
                        endIndex = balance.length
                    ).also { text = it }
                }

                holder.rowView.findViewById<MaterialTextView>(R.id.fiat_equal).apply {
                    createSmallSpan(
                        text = equalInFiat,
                        context = context,
                        startIndex = equalInFiat.indexOf(userSettings.getCryptocurrencyMainFiat()),
                        endIndex = equalInFiat.length
                    ).also { text = it }
                }

                holder.rowView.findViewById<ImageView>(R.id.balance_freeze).apply {
                    // compareTo is used because BigDecimal equals also compares scale; with
                    // compareTo, a freeze of 0.00 still counts as zero and hides the icon.
                    isVisible = item.first.freeze.compareTo(BigDecimal.ZERO) != 0
                }

                holder.rowView.findViewById<ConstraintLayout>(R.id.layout_networks).apply {
                    isGone = true
                }

            } else {
                // In this mode the balance figures and freeze icon are hidden, and the networks
                // layout is shown instead.
                holder.rowView.findViewById<Group>(R.id.group_wallet_balance).apply {
                    isVisible = false
                }
                holder.rowView.findViewById<ImageView>(R.id.balance_freeze).apply {
                    isVisible = false
                }
                // A null networks list gives null here, so the old chips are removed and none are
                // added.
                val filteredNetworks =
                    networks?.filter { n -> n.cryptocurrencySymbol == item.first.assetName }
                holder.rowView.findViewById<ConstraintLayout>(R.id.layout_networks).apply {
                    // Iterate over a snapshot, since chips are removed while looping
                    children.toList().forEach {
                        // Each old chip is removed from both the Flow's references and the parent
                        // layout, so a recycled row bound to another asset keeps no chips from its
                        // earlier binding.
                        if (it is NetworkChipView) {
                            holder.rowView.findViewById<Flow>(R.id.flow_networks).apply {
                                removeView(it)
                            }
                            holder.rowView.findViewById<ConstraintLayout>(R.id.layout_networks)
                                .removeView(it)
                        }
                    }
                    filteredNetworks?.forEach {
                        // Flow refers to its views by id, so every new chip gets a generated id
                        // before it is added to the layout and to the Flow.
                        val chipItem = NetworkChipView(context).apply chip@{
                            setText(it.chain.uppercase())
                            id = View.generateViewId()
                            holder.rowView.findViewById<ConstraintLayout>(R.id.layout_networks).apply {
                                setHasTransientState(true)
                                addView(this@chip)
                            }
                            holder.rowView.findViewById<Flow>(R.id.flow_networks).apply {
                                addView(this@chip)
                            }
                        }
                    }
                    setHasTransientState(false)


                }
            }

            // The listener is replaced on every bind, so it always reports the item currently
            // shown in this row.
            setOnClickListener { onOverviewClick?.invoke(item) }
        }
    }

    /**
     * The holder keeps a reference to the adapter so it can read showValues and the toggle manager
     * while it is being created.
     */
    class BalanceViewHolder(
        val rowView: ViewGroup,
        private val adapter: BalanceOverviewAdapter
    ) : RecyclerView.ViewHolder(rowView) {
        init {
            // This runs once per holder, not once per bind, so a recycled row is not registered
            // again.
            if (adapter.showValues) {
                adapter.assetToggleManager.register(
                    itemView.findViewById(R.id.currency_value),
                    itemView.findViewById(R.id.fiat_equal)
                )
            }
        }

        companion object {
            const val VIEW_TYPE = 0
        }
    }

}
