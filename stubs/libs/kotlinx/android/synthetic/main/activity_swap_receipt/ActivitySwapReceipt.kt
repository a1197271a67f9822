// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout activity_swap_receipt that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.activity_swap_receipt

import android.app.Activity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import com.exbito.app.R
import com.google.android.material.textview.MaterialTextView

/**
 * Each read calls findViewById again. The plugin's synthetic properties instead keep the views
 * they find in a cache on the Activity.
 */
val Activity.container_holder get() = findViewById<FrameLayout>(R.id.container_holder)
val Activity.toolbar get() = findViewById<Toolbar>(R.id.toolbar)
val Activity.icon_source_currency get() = findViewById<AppCompatImageView>(R.id.icon_source_currency)
val Activity.icon_destination_currency get() = findViewById<AppCompatImageView>(R.id.icon_destination_currency)
val Activity.text_transaction_id get() = findViewById<MaterialTextView>(R.id.text_transaction_id)
val Activity.text_source_currency get() = findViewById<MaterialTextView>(R.id.text_source_currency)
val Activity.text_destination_currency get() = findViewById<MaterialTextView>(R.id.text_destination_currency)
val Activity.text_amount_source_currency get() = findViewById<MaterialTextView>(R.id.text_amount_source_currency)
val Activity.text_amount_destination_currency get() = findViewById<MaterialTextView>(R.id.text_amount_destination_currency)
val Activity.text_date get() = findViewById<MaterialTextView>(R.id.text_date)
val Activity.text_swap_rate get() = findViewById<MaterialTextView>(R.id.text_swap_rate)
