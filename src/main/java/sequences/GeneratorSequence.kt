/*
 * Lazily yields items: seed gives the first, getNextValue derives each later one from the
 * previous, and the first null ends the sequence. Each iterator() restarts from the seed. hasNext
 * and next share one state, so an item computed by hasNext is the one next returns.
 */
package sequences

class GeneratorSequence<T : Any>(private val seed: () -> T?, private val getNextValue: (T) -> T?) :
    Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        // -2: nothing computed yet, -1: next item must be computed, 0: exhausted, 1: item ready
        var nextState: Int = -2

        var nextItem: T? = null

        private fun calcNext() {
            // getNextValue is reached only in state -1, which next sets after returning a non-null
            // item, so the !! holds.
            nextItem = if (nextState == -2) seed() else getNextValue(nextItem!!)
            nextState = if (nextItem == null) 0 else 1
        }

        override fun next(): T {
            if (nextState < 0) {
                calcNext()
            }

            if (nextState == 0) {
                throw NoSuchElementException()
            }
            @Suppress("UNCHECKED_CAST")
            val result = nextItem as T
            // Setting -1 makes the following call compute a fresh item instead of returning this
            // one again.
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState < 0) {
                calcNext()
            }
            return nextState == 1
        }
    }

}
