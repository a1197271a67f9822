/*
 * Runs four module loaders in sequence once the view exists, and can also be passed where a
 * suspend function of CoroutineScope is expected.
 */
package app.telrenex.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import io.nordadex.stadroid.telrenex.presentation.TelreNexFragment

class OnViewCreatedLambda(
    private val fragment: TelreNexFragment
) : suspend (CoroutineScope) -> Unit {
    /** As the Java observers launch it. */
    constructor(fragment: TelreNexFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(fragment)
    /**
     * The scope argument is ignored, so the work runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()


    /**
     * Each loader is awaited before the next one starts.
     */
    suspend operator fun invoke() {
        fragment.loadTotalBalance()
        fragment.loadChangesInAssets()
        fragment.loadCumulativeProfit()
        fragment.loadDailyProfit()

    }
}
