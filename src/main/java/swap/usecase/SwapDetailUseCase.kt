package swap.usecase

import swap.repository.SwapsRepository

// Holds the swaps repository for posting a swap (PostSwapTransactionCoroutine)
class SwapDetailUseCase(val repository: SwapsRepository)
