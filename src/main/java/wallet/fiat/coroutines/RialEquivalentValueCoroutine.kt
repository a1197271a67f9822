package wallet.fiat.coroutines

import app.ui3.convertBalance
import io.nordadex.stadroid.wallet.data.model.Currency
import io.nordadex.stadroid.wallet.data.model.Price
import java.math.BigDecimal

/**
 * Converts [currencyBalance] from [usdtCurrency] to [rialCurrency].
 *
 * @param usdtCurrency [Currency], the currency the balance is held in.
 * @param rialCurrency [Currency], the currency to convert to.
 * @param currencyBalance [BigDecimal], the current balance value.
 * @param priceList the list of prices used for the conversion.
 * @return [BigDecimal] the converted value, or -1 (convertBalance's mark) if it cannot be converted.
 */
internal fun rialEquivalentValueCoroutine(
    usdtCurrency: Currency,
    rialCurrency: Currency,
    currencyBalance: BigDecimal,
    priceList: List<Price>,
): BigDecimal =
    currencyBalance.convertBalance(
        usdtCurrency,
        rialCurrency,
        priceList,
    )
