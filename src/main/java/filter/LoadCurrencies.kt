package filter

import io.nordadex.stadroid.more.history.transactions.CryptocurrencyFilterViewModel

/** Fills the filter sheet's currency list from the stored currencies. */
suspend fun loadCurrencies(viewModel: CryptocurrencyFilterViewModel) = viewModel.loadCurrencies()
