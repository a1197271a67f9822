/*
 * A compound view that inflates the transaction-type layout into itself, shows a text label and
 * can hang a Material badge on its icon. attachBadge and detachBadge share one lazily created
 * BadgeDrawable and act at once when the icon already has a valid layout; otherwise they wait for
 * the icon's next layout change and act once. Any exception in either is caught and ignored, so
 * the call then has no effect.
 */
package io.nordadex.stadroid.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.exbito.app.R
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.textview.MaterialTextView

class TransactionTypeFilterButton(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    /**
     * Created on first use and reused, so detachBadge removes the exact drawable attachBadge
     * added.
     */
    private val badgeDrawable by lazy { BadgeDrawable.create(context) }

    init {
        // Inflating with this as the root adds the layout's children to this view, which the
        // findViewById lookups below rely on.
        View.inflate(context, R.layout.layout_transaction_type, this)
    }

    fun attachBadge() {
        try {
            val anchorView = findViewById<ImageView>(R.id.transaction_type_icon)
            // BadgeUtils places the badge from the anchor's bounds, so it is attached only once
            // those bounds are final.
            if (ViewCompat.isLaidOut(anchorView) && !anchorView.isLayoutRequested) {
                BadgeUtils.attachBadgeDrawable(badgeDrawable, anchorView)
            } else {
                anchorView.addOnLayoutChangeListener(object :
                        View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            // Removing the listener first makes this a one-shot attach on the next
                            // layout pass.
                            anchorView.removeOnLayoutChangeListener(this)
                            BadgeUtils.attachBadgeDrawable(
                                badgeDrawable,
                                anchorView
                            )
                        }
                    })
            }
        } catch (e: Exception) {
        }
    }

    fun detachBadge() {
        try {
            val anchorView = findViewById<ImageView>(R.id.transaction_type_icon)
            // Same deferral as attachBadge: detaching waits for a settled layout when the icon is
            // not yet laid out.
            if (ViewCompat.isLaidOut(anchorView) && !anchorView.isLayoutRequested) {
                BadgeUtils.detachBadgeDrawable(badgeDrawable, anchorView)
            } else {
                anchorView.addOnLayoutChangeListener(object :
                        View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            anchorView.removeOnLayoutChangeListener(this)
                            BadgeUtils.detachBadgeDrawable(
                                badgeDrawable,
                                anchorView
                            )
                        }
                    })
            }
        } catch (e: Exception) {
        }
    }

    fun setText(text: String) {
        findViewById<MaterialTextView>(R.id.transaction_type_text).text = text
    }
}
