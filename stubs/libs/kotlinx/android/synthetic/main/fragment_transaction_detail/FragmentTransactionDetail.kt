// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout fragment_transaction_detail that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.fragment_transaction_detail

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/**
 * Each getter calls requireView(), which throws when the fragment has no view, and searches anew
 * on every read; the plugin's accessors gave null then and cached found views.
 */
val Fragment.donate_receipt get() = requireView().findViewById<View>(R.id.donate_receipt)
val Fragment.text_donation_id get() = requireView().findViewById<MaterialTextView>(R.id.text_donation_id)
val Fragment.text_charity_name get() = requireView().findViewById<MaterialTextView>(R.id.text_charity_name)
val Fragment.text_donate_amount get() = requireView().findViewById<MaterialTextView>(R.id.text_donate_amount)
val Fragment.text_donate_equivalent get() = requireView().findViewById<MaterialTextView>(R.id.text_donate_equivalent)
val Fragment.text_donate_date get() = requireView().findViewById<MaterialTextView>(R.id.text_donate_date)
val Fragment.icon_donate_amount get() = requireView().findViewById<AppCompatImageView>(R.id.icon_donate_amount)
val Fragment.icon_donate_equivalent get() = requireView().findViewById<AppCompatImageView>(R.id.icon_donate_equivalent)
val Fragment.layout_receipt_button get() = requireView().findViewById<View>(R.id.layout_receipt_button)
val Fragment.save_to_gallery get() = requireView().findViewById<View>(R.id.save_to_gallery)
val Fragment.share_receipt get() = requireView().findViewById<View>(R.id.share_receipt)
val Fragment.transaction_receipt get() = requireView().findViewById<ConstraintLayout>(R.id.transaction_receipt)
val Fragment.swap_receipt get() = requireView().findViewById<View>(R.id.swap_receipt)
