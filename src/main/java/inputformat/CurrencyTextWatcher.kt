package inputformat

import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText
import app.ui4.AmountFormatWatcher
import io.nordadex.stadroid.wallet.data.model.Currency

// The amount field's watcher for a currency: groups the digits and keeps the decimals up to the currency's scale
// (AmountFormatWatcher; the app's AmountTextWatcher keeps digits only, for rial amounts)
fun CurrencyTextWatcher(senseCurrency: Currency, editText: EditText): TextWatcher = AmountFormatWatcher(editText, senseCurrency)

// Makes an amount field take a decimal number
object CardInputFormatter {
    fun attach(editText: EditText) {
        editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }
}
