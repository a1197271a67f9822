/*
 * Handler whose single Int argument is ignored; it animates the address step back to postal-code
 * entry by hiding the address layout and showing the postal-code layout, and it takes the fragment
 * out of review mode.
 */
package app.kyc.async

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.transition.TransitionManager
import com.exbito.app.R
import io.nordadex.stadroid.kyc.presentation.EvidenceIrAddresseFragment
import kotlin.jvm.internal.Lambda

class EvidenceIrAddressLayoutUpdater(
    val fragment: EvidenceIrAddresseFragment,
    val view: View
) : Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(event: Int) {
        TransitionManager.beginDelayedTransition(view as ViewGroup, null)
        view.findViewById<LinearLayout>(R.id.layout_address)?.visibility = View.GONE
        view.findViewById<LinearLayout>(R.id.layout_postal_code)?.visibility = View.VISIBLE
        fragment.reviewMode = false
    }
}
