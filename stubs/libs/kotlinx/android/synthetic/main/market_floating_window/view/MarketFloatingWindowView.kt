// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout market_floating_window on a View holding it that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.market_floating_window.view

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.exbito.app.R

val View.logo get() = findViewById<ImageView>(R.id.logo)
val View.list_pairs get() = findViewById<RecyclerView>(R.id.list_pairs)
val View.carousel_view get() = findViewById<ViewPager2>(R.id.carousel_view)
