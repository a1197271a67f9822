// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout fragment_market_tabs that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.fragment_market_tabs

import androidx.fragment.app.Fragment
import com.exbito.app.R
import com.google.android.material.button.MaterialButton

val Fragment.dismiss_search get() = requireView().findViewById<MaterialButton>(R.id.dismiss_search)
