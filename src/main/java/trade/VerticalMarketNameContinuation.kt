/*
 * Empties the vertical trade form's price and amount inputs and clears the quote volume label.
 */
package trade

import android.view.View
import android.widget.EditText
import com.exbito.app.R
import com.google.android.material.textview.MaterialTextView

suspend fun verticalMarketNameContinuation(view: View) {
    // Both inputs are nested layouts whose inner EditText has the id input.
    view.findViewById<View>(R.id.input_price).findViewById<EditText>(R.id.input)
        .text.clear()
    view.findViewById<View>(R.id.input_amount).findViewById<EditText>(R.id.input)
        .text.clear()
    view.findViewById<MaterialTextView>(R.id.quote_vol).text = ""
}
