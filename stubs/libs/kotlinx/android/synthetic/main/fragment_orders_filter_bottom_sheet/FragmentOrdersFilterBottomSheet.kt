// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout fragment_orders_filter_bottom_sheet that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.fragment_orders_filter_bottom_sheet

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.exbito.app.R
import com.google.android.material.textfield.MaterialAutoCompleteTextView

val Fragment.dateRangeEditText get() = requireView().findViewById<MaterialAutoCompleteTextView>(R.id.dateRangeEditText)
val Fragment.filters_market_type_placeholder get() = requireView().findViewById<ViewGroup>(R.id.filters_market_type_placeholder)  // the market-type chip group
