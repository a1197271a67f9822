package inputformat

import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText
import app.ui4.AmountTextWatcher
import io.nordadex.stadroid.wallet.data.model.Currency

// The amount field's watcher for a currency (the app's AmountTextWatcher, with no callback)
fun CurrencyTextWatcher(senseCurrency: Currency, editText: EditText): TextWatcher = AmountTextWatcher(editText, senseCurrency, null)

// Makes an amount field take a decimal number
object CardInputFormatter {
    fun attach(editText: EditText) {
        editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }
}
