// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout row_log_security on a View holding it that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.row_log_security.view

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.exbito.app.R
import com.google.android.material.textview.MaterialTextView

val View.label_ip get() = findViewById<MaterialTextView>(R.id.label_ip)
val View.label_location get() = findViewById<MaterialTextView>(R.id.label_location)
val View.label_platform get() = findViewById<MaterialTextView>(R.id.label_platform)
val View.layout_log_detail get() = findViewById<FrameLayout>(R.id.layout_log_detail)
val View.layout_summery get() = findViewById<FrameLayout>(R.id.layout_summery)
val View.log_date get() = findViewById<MaterialTextView>(R.id.log_date)
val View.log_icon get() = findViewById<AppCompatImageView>(R.id.log_icon)
val View.log_title get() = findViewById<MaterialTextView>(R.id.log_title)
val View.text_ip_long get() = findViewById<MaterialTextView>(R.id.text_ip_long)
val View.platform get() = findViewById<MaterialTextView>(R.id.platform)
val View.location get() = findViewById<MaterialTextView>(R.id.location)
val View.ip get() = findViewById<MaterialTextView>(R.id.ip)
val View.info get() = findViewById<MaterialTextView>(R.id.info)
