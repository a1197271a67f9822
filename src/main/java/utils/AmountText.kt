package utils

import android.widget.TextView
import app.ui3.BindingAdaptersKt
import io.nordadex.stadroid.wallet.data.model.Currency
import java.math.BigDecimal

/** Shows an amount formatted to the currency, as the amount binding adapter does. */
fun TextView.setAmountText(amount: BigDecimal?, currency: Currency?) =
    BindingAdaptersKt.setAmountWithCurrency(this, amount, currency, null as String?, null as String?)
