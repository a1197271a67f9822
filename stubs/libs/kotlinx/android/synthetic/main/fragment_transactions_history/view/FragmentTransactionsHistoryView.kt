// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout fragment_transactions_history on a View holding it that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.fragment_transactions_history.view

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.exbito.app.R

val View.viewpager get() = findViewById<ViewPager>(R.id.viewpager)
val View.back get() = findViewById<View>(R.id.back)
