package textwatchers

import android.widget.EditText
import app.banking.ui.DigitWatcher as Digits

/** The register screens' name for the digit-normalising watcher of app.banking.ui. */
object InputWatchers {
    @Suppress("FunctionName") fun DigitWatcher(editText: EditText) = Digits(editText)
}

/** The 2FA screen's name for the same watcher. */
object TextWatchers {
    @Suppress("FunctionName") fun DigitWatcher(editText: EditText) = Digits(editText)
}
