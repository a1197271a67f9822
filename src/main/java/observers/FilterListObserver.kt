package observers

import androidx.lifecycle.Observer
import app.coroutines.CurrencyFilterAdapter
import com.exbito.app.R
import io.nordadex.stadroid.more.history.transactions.CryptocurrencyFilterFragment
import io.nordadex.stadroid.wallet.data.model.Currency

/** Shows the currency symbols in the filter sheet: fiats only if asked, with the "show all" row first if visible. */
class FilterListObserver(val fragment: CryptocurrencyFilterFragment, val adapter: CurrencyFilterAdapter, val caseIndex: Int) : Observer<List<Currency>?> {
    override fun onChanged(value: List<Currency>?) {
        val symbols = value.orEmpty().filter { fragment.showFiats || it.type != "fiat" }.map { it.symbol }
        adapter.submitList(if (fragment.showAllVisible) listOf(fragment.getString(R.string.show_all)) + symbols else symbols)
    }
}
