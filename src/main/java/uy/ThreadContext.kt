/*
 * Swaps the values of t1_2 context elements in and out. updateThreadContext counts those elements:
 * none gives NO_THREAD_ELEMENTS, one is updated directly and its previous value becomes the state,
 * and several are recorded in a w_2. restoreThreadContext must receive that returned state on the
 * same context to put the values back.
 */
package uy

import kotlin.coroutines.CoroutineContext
import py.t1_2

// Counts the thread context elements; a single element is returned itself instead of a count.
@JvmField
val countAll: (Any?, CoroutineContext.Element) -> Any? = { countOrElement, element ->
    if (element is t1_2<*>) {
        // A non-Int accumulator is the single element already found, so it counts as 1; with three
        // elements the fold goes 0, element, 2, 3.
        val number =
            if (countOrElement is Int) countOrElement
            else 1

        if (number == 0) element else number + 1

    } else countOrElement
}

@JvmField
val findOne: (t1_2<*>?, CoroutineContext.Element) -> t1_2<*>? =
    { found, element ->
        found ?: (element as? t1_2<*>)
    }

@JvmField
val NO_THREAD_ELEMENTS = r_2("NO_THREAD_ELEMENTS")

// Updates each element and records its previous value together with the element.
@JvmField
val updateState: (w_2, CoroutineContext.Element) -> w_2 = { threadState, element ->
    if (element is t1_2<*>) {
        @Suppress("UNCHECKED_CAST")
        val item = element as t1_2<Any?>

        val currentOldValue = item.e(threadState.a)
        // Both writes use the same index d before it advances, which keeps b and c aligned.
        threadState.b[threadState.d] = currentOldValue
        threadState.c[threadState.d++] = item
    }
    threadState
}

fun CoroutineContext.updateThreadContext(oldState: Any?): Any? {
    val currentOldState =
        oldState ?: initialThreadState(this)

    return if (currentOldState == 0) {
        NO_THREAD_ELEMENTS

    } else if (currentOldState is Int) {
        val newTS = w_2(this, currentOldState)
        fold(newTS, updateState)

    } else {
        @Suppress("UNCHECKED_CAST")
        (currentOldState as t1_2<Any?>).e(this)
    }
}

fun CoroutineContext.restoreThreadContext(oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) {
        return
    }

    if (oldState is w_2) {
        // restore in reverse order of the updates
        for (i in oldState.c.indices.reversed()) {
            val element = oldState.c[i]!!

            element.G(
                oldState.b[i]
            )
        }

    } else {
        // Here oldState is the single element's previous value, so the element is found again in
        // this context.
        @Suppress("UNCHECKED_CAST")
        val element = fold(null, findOne)
                as t1_2<Any?>

        element.G(oldState)
    }
}

fun initialThreadState(context: CoroutineContext): Any = context.fold(0, countAll)!!
