package cards

import android.text.TextWatcher
import android.widget.EditText
import app.banking.ui.StringUtilsKt

/** The card number field's helpers: its digit watcher and the Luhn check (app.banking.ui). */
object CardNumberFormatter {
    class DigitWatcher(editText: EditText) : TextWatcher by app.banking.ui.DigitWatcher(editText)

    fun isValidLuhn(number: String) = StringUtilsKt.isValidLuhn(number)
}
