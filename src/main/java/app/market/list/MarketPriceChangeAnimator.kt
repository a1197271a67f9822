/*
 * Gives market rows a background flash when their price changes. It parses the price text of the
 * old and new holders and picks a positive or negative transition drawable from the sign of the
 * difference. An unchanged price gets the selectable background instead. Both holders are reported
 * finished at once, so the animator does not wait for the fade.
 */
package app.market.list

import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.exbito.app.R
import androidx.core.content.ContextCompat as DrawableLoader
import util.getSelectableBackgroundRes

class MarketPriceChangeAnimator : DefaultItemAnimator() {

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: ItemHolderInfo,
        postInfo: ItemHolderInfo,
    ): Boolean {
        val oldPrice = (oldHolder as MarketListAdapter.MarketRowHolder).binding.amountText.text
        // Every character except digits and dots is stripped, so "1,234.5 USD" becomes 1234.5;
        // text with no digits makes toFloat throw.
        val oldNumber = oldPrice.replace(Regex("[^.\\d]"), "").toFloat()
        val newPrice = (newHolder as MarketListAdapter.MarketRowHolder).binding.amountText.text
        val newNumber = newPrice.replace(Regex("[^.\\d]"), "").toFloat()

        val context = newHolder.binding.root.context

        val diff =  newNumber - oldNumber
        val transition: TransitionDrawable? = when {
            diff > 0 -> DrawableLoader.getDrawable(
                context,
                R.drawable.market_row_to_positive_transition
            ) as TransitionDrawable
            diff < 0 -> DrawableLoader.getDrawable(
                context,
                R.drawable.market_row_to_negative_transition
            ) as TransitionDrawable
            else -> null
        }
        // Cross-fading lets the start layer fade out while the end layer fades in, instead of
        // drawing the end layer over it.
        transition?.isCrossFadeEnabled = true
        (newHolder as? MarketListAdapter.MarketRowHolder)?.let { holder ->
            holder.binding.container.background = transition
                ?: DrawableLoader.getDrawable(context, getSelectableBackgroundRes(context))
            // The fade lasts 500 milliseconds.
            transition?.startTransition(500)
            dispatchAnimationFinished(newHolder)
            dispatchAnimationFinished(oldHolder)
            return true
        }
        return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
    }
}
