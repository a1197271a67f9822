// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout activity_market that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.activity_market

import android.app.Activity
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.exbito.app.R

val Activity.container_holder get() = findViewById<FrameLayout>(R.id.container_holder)
val Activity.drawer_layout get() = findViewById<DrawerLayout>(R.id.drawer_layout)
val Activity.navigation_container get() = findViewById<FrameLayout>(R.id.navigation_container)
val Activity.navigation_view get() = findViewById<FrameLayout>(R.id.navigation_view)
val Activity.toolbar get() = findViewById<Toolbar>(R.id.toolbar)
