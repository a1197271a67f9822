package swap.usecase

import swap.repository.SwapsRepository

class SwapTransactionUseCase(val repository: SwapsRepository)
