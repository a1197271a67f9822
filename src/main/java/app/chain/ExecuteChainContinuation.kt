package app.chain

/**
 * Passes request to chain.c and returns whatever that call yields.
 */
suspend fun executeChainContinuation(
    chain: z3.c_2,
    request: d4.i_2
) = chain.c(request)
