package swap.usecase

import swap.repository.SwapsRepository

class SwapDetailUseCase(val repository: SwapsRepository) {
    suspend fun loadSwap(id: Long) = repository.getSwap(id)
}
