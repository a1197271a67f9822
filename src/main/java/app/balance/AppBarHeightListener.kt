/*
 * Resizes the app bar once, after the first layout of the view this listens to, making it taller
 * when the shown balance has a nonzero frozen amount.
 */
package app.balance

import android.view.View
import android.view.ViewGroup

import com.exbito.app.R.id as ViewIds
import com.google.android.material.appbar.AppBarLayout

import io.nordadex.stadroid.wallet.data.model.BalanceOverview
import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment

import views.ViewInflater

import java.math.BigDecimal

class AppBarHeightListener(
    val overview: BalanceOverview,
    val fragment: BalanceDetailFragment,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Detaching first makes the resize run only once, even though assigning layoutParams below
        // asks for another layout pass.
        v.removeOnLayoutChangeListener(this)
        val appBar: View = v.findViewById<AppBarLayout>(ViewIds.app_bar)
        val layoutParams = appBar.layoutParams as ViewGroup.LayoutParams
        // a frozen balance needs extra room in the app bar
        layoutParams.height = if (overview.freeze.compareTo(BigDecimal.ZERO) != 0) {
            ViewInflater.dpToPx(fragment.requireContext(), 250)
        } else {
            // Reached when freeze equals zero under compareTo, which ignores scale, so a freeze of
            // 0.00 also gets the 202dp height.
            ViewInflater.dpToPx(fragment.requireContext(), 202)
        }
        appBar.layoutParams = layoutParams
    }
}
