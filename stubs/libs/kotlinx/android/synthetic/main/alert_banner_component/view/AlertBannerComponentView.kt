// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout alert_banner_component on a View holding it that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.alert_banner_component.view

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.exbito.app.R
import com.google.android.material.textview.MaterialTextView

val View.bannerLayout get() = findViewById<FrameLayout>(R.id.bannerLayout)
val View.endIcon get() = findViewById<AppCompatImageView>(R.id.endIcon)
val View.startIcon get() = findViewById<AppCompatImageView>(R.id.startIcon)
val View.bannerTitle get() = findViewById<MaterialTextView>(R.id.bannerTitle)
val View.bannerDescription get() = findViewById<MaterialTextView>(R.id.bannerDescription)
val View.bannerBorder get() = findViewById<AppCompatImageView>(R.id.bannerBorder)
