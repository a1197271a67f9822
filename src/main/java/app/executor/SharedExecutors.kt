/*
 * Provides one class that implements several callback interfaces with very small bodies, plus a
 * companion that holds a lazily built shared executor and a flow helper. Each override does one of
 * four things: nothing, return a constant, return its input, or forward to one call. getExecutor
 * creates the ContextExecutorService once and reuses it afterwards. invokeSafely runs a collector
 * action and rethrows any failure with the earlier cause attached.
 */
package app.executor

import android.content.Context
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import ve.z9_2

class SharedExecutors : bf.h2_2, com.bumptech.glide.manager.h_2, qd.e, io.sentry.clientreport.f_2, f8.b_2, ug.a_2 {

    override fun zza(): Any? {
        // Touches bf.k2_2 first; its value is not used.
        @Suppress("UNUSED_VARIABLE")
        val holder = bf.k2_2.b
        return z9_2.e.zza().k()
    }

    override fun a(exception: Exception) {
        // The exception is formatted through its toString, so its class and message are added
        // after the fixed text.
        og.f2_2.e.h(String.format("Could not sync active asset packs. %s", exception))
    }

    override fun b() {
        z.j_2.S(5)
    }

    override fun c(logWriter: x6.c_2, rumWriter: x6.c_2) {
    }

    override fun d(listener: com.bumptech.glide.manager.i_2) {
        listener.b()
    }

    override fun e(listener: com.bumptech.glide.manager.i_2) {
    }

    override fun f(): Int {
        return 3
    }

    override fun g() {
        z.j_2.S(6)
    }

    override fun h(reason: io.sentry.clientreport.d_2, event: xo.e) {
    }

    override fun i(reason: io.sentry.clientreport.d_2, envelope: xo.t1_2) {
    }

    /**
     * Returns the envelope it was given, unchanged.
     */
    override fun j(envelope: xo.t1_2): xo.t1_2 {
        return envelope
    }

    override fun k(reason: io.sentry.clientreport.d_2, item: xo.f2_2) {
    }

    companion object {
        /**
         * Marked volatile so that the unlocked null check in getExecutor sees an instance that
         * another thread has fully assigned.
         */
        @JvmField
        @Volatile
        var executor: ContextExecutorService? = null

        @JvmField
        val fallbackInstance = SharedExecutors()

        @JvmField
        val defaultInstance = SharedExecutors()

        // Runs the action and attaches the original cause to any different failure it throws.
        @JvmStatic
        suspend fun <T> invokeSafely(
            collector: FlowCollector<T>,
            action: suspend FlowCollector<T>.(Throwable?) -> Unit,
            cause: Throwable?
        ) {
            try {
                action(collector, cause)
            } catch (e: Throwable) {
                // Attaches the cause only when it is non-null and is not the thrown exception
                // itself, because Throwable.addSuppressed throws IllegalArgumentException on
                // self-suppression.
                if (cause != null && cause !== e) {
                    e.addSuppressed(cause)
                }
                throw e
            }
        }

        @JvmStatic
        fun getExecutor(context: Context): ExecutorService {
            // Double-checked locking: the outer check skips the lock once the executor exists, and
            // the inner check stops two threads that both saw null from each building one.
            if (executor == null) {
                synchronized(SharedExecutors::class.java) {
                    if (executor == null) {
                        @Suppress("UNUSED_VARIABLE")
                        val unit = TimeUnit.MILLISECONDS
                        // No capacity is given, so the queue is bounded only by Integer.MAX_VALUE.
                        val workQueue = LinkedBlockingQueue<Runnable>()
                        val loggingThreadFactory = WorkerThreadFactory()
                        executor = ContextExecutorService(
                            context, workQueue, loggingThreadFactory
                        )
                    }
                }
            }
            return executor!!
        }
    }
}
