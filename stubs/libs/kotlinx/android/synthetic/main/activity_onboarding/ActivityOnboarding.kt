// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout activity_onboarding that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.activity_onboarding

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.MotionLayout
import com.exbito.app.R

val Activity.container get() = findViewById<FrameLayout>(R.id.container)
val Activity.toolbar get() = findViewById<Toolbar>(R.id.toolbar)
val Activity.progress_bar get() = findViewById<ProgressBar>(R.id.progress_bar)
val Activity.layout_steps get() = findViewById<MotionLayout>(R.id.layout_steps)
