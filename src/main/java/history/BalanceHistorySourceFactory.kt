package history

import androidx.paging.PagingSource
import app.price.BalanceHistoryPageSource
import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailViewModel

// Builds the balance history pages of the selected asset, on the given network
class BalanceHistorySourceFactory(
    private val viewModel: BalanceDetailViewModel,
    private val chain: String?
) : () -> PagingSource<Int, Any> {
    override fun invoke(): PagingSource<Int, Any> =
        BalanceHistoryPageSource(viewModel.selectedCurrency.value, chain, viewModel.getBalanceHistoryUseCase)
}
