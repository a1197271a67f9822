package py

import uy.ArrayQueue

/**
 * Users are counted in e_3: large ones in the upper 32 bits, the others in the lower bits.
 */
abstract class q0_2 : CoroutineDispatcher() {
    @JvmField
    var e_3: Long = 0L

    @JvmField
    var f: Boolean = false

    @JvmField
    var g: ArrayQueue<i0_2<*>>? = null

    // Appends the task to the ring buffer and doubles the buffer once the tail reaches the head.
    fun h0(task: i0_2<*>) {
        var queue = g
        if (queue == null) {
            queue = ArrayQueue()
            g = queue
        }
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        // Masking with size - 1 wraps the index only while the buffer size is a power of two, and
        // doubling keeps that true.
        val newTail = (elements.size - 1) and (tail + 1)
        queue.tail = newTail
        val head = queue.head
        // When tail meets head the buffer is full. It is copied in order into twice the space,
        // with head moved to 0.
        if (newTail == head) {
            val size = elements.size
            val grown = arrayOfNulls<Any?>(size shl 1)
            // The run from head to the end is copied first, then the wrapped run before head, so
            // the oldest task lands at index 0.
            elements.copyInto(grown, startIndex = head)
            val current = queue.elements
            val currentHead = queue.head
            current.copyInto(grown, current.size - currentHead, endIndex = currentHead)
            queue.elements = grown
            queue.head = 0
            queue.tail = size
        }
    }

    fun i0(large: Boolean) {
        val count = e_3
        // For example, two large users and three small ones give 2 * 4294967296 + 3.
        e_3 = c0(large) + count
        if (!large) {
            f = true
        }
    }

    // Takes the next task off the ring buffer and runs it; false when there is none.
    fun o0(): Boolean {
        val queue = g ?: return false
        val head = queue.head
        val tail = queue.tail
        var element: i0_2<*>? = null
        if (head != tail) {
            val elements = queue.elements
            val removed = elements[head]
            elements[head] = null
            queue.head = (head + 1) and (elements.size - 1)
            element = removed as i0_2<*>
        }
        val task = element ?: return false
        task.run()
        return true
    }

    /**
     * Removes one large user. Shutdown happens only when the count falls to zero or below and a
     * small user has been added at some point.
     */
    fun x() {
        e_3 -= c0(true)
        if (e_3 > 0L) {
            return
        }
        if (f) {
            shutdown()
        }
    }

    // Large users are counted in the upper 32 bits, the others in the lower bits.
    fun c0(large: Boolean): Long = if (large) 4294967296L else 1L

    /**
     * True while at least one large user is counted.
     */
    fun j0(): Boolean = e_3 >= c0(true)

    open fun shutdown() {}
}
