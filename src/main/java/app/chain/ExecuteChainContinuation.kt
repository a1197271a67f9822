package app.chain

/**
 * Passes request to chain.c and returns whatever that call yields.
 */
suspend fun executeChainContinuation(
    chain: coil.intercept.Interceptor.Chain,
    request: coil.request.ImageRequest
) = chain.c(request)
