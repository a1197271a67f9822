package app.dispatch

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.transition.TransitionManager
import com.exbito.app.R
import com.google.android.material.textview.MaterialTextView
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import java.io.File

/**
 * Shared callback object; [kind] selects the branch taken in [c] and [invoke].
 */
class MultiCallback(
    val target: Any,
    val extra: Any,
    val kind: Int,
) : m0.b_2.c_2, lb.a_2.a_3, ld.n_2.a_2, io.sentry.util.c_2.a_2, xo.j1_2,
    io.sentry.util.c_2.b_2, SimpleRatingBar.c_2 {

    // SimpleRatingBar.c_2: after rating, lock the bar and switch the dialog to its "thanks" state
    override fun a(ratingBar: SimpleRatingBar?) {
        // target must be the dialog's root ViewGroup and extra the dialog shown over it.
        val container = target as ViewGroup
        val dialog: Dialog = extra as androidx.appcompat.app.AlertDialog
        // The transition starts before any visibility change so that all the changes below animate
        // together.
        TransitionManager.beginDelayedTransition(container, null)
        ratingBar?.setIndicator(true)
        // The title becomes INVISIBLE rather than GONE, so it keeps its space while the other
        // views collapse.
        container.findViewById<MaterialTextView>(R.id.dialog_title).visibility = View.INVISIBLE
        container.findViewById<ImageButton>(R.id.close).visibility = View.GONE
        container.findViewById<MaterialTextView>(R.id.high_rate).visibility = View.GONE
        container.findViewById<MaterialTextView>(R.id.low_rate).visibility = View.GONE
        container.findViewById<MaterialTextView>(R.id.thanks_for_rate).visibility = View.VISIBLE
        // The dialog becomes cancelable only once a rating has been given.
        dialog.setCancelable(true)
    }

    // Binds the transaction to the scope unless one is already bound
    override fun c(scope: xo.i1_2) {
        // Kind 7 reads the logger from an options object that may be null, in which case nothing
        // is logged. Other kinds read it from listener.f with no null check.
        if (kind == 7) {
            val scopeObj = target as io.sentry.android.core.c_2
            val transaction = extra as xo.f0_2
            // The check and the bind happen under one lock, so two callers cannot both see an
            // empty slot and both bind.
            synchronized(scope.n) {
                if (scope.b == null) {
                    scope.b(transaction)
                } else {
                    val options = scopeObj.f
                    if (options != null) {
                        val level = xo.j2_2.DEBUG
                        val name = (extra as xo.f0_2).name
                        options.logger.a(level, "Transaction '%s' won't be bound to the Scope since there's one already in there.", name)
                    }
                }
            }
        } else {
            val listener = target as io.sentry.android.core.internal.gestures.b_2
            val transaction = extra as xo.f0_2
            synchronized(scope.n) {
                if (scope.b == null) {
                    scope.b(transaction)
                } else {
                    val options = listener.f.logger
                    val level = xo.j2_2.DEBUG
                    val name = (extra as xo.f0_2).name
                    options.a(level, "Transaction '%s' won't be bound to the Scope since there's one already in there.", name)
                }
            }
        }
    }

    override fun invoke(t: Any?) {
        // Any kind other than 2 or 3 calls R().
        when (kind) {
            2    -> { (t as pb.b_2).O() }
            3    -> { (t as pb.b_2).m0() }
            else -> { (t as pb.b_2).R() }
        }
    }

    override fun accept(t: Any?) {
        xo.e1_2.d(target as xo.e1_2, extra as File, t as io.sentry.hints.f_2)
    }

    override fun b(): Any? {
        val handler = target as jb.k_2
        val consumer = extra as Iterable<*>
        // This always returns null, so callers get no result from it.
        handler.c.K(consumer)
        return null
    }

    override fun h(t: m0.b_2.a_2): Any {
        @Suppress("UNUSED_VARIABLE") val task = target as CapturePipeline.StillCaptureTask
        val callbacks = extra as androidx.camera.core.impl.c_2.a_2
        // t is wrapped in a StillCaptureCallback before it is handed to the capture callbacks. The
        // fixed string returned is the same for every call.
        callbacks.b(StillCaptureCallback(t))
        return "submitStillCapture"
    }
}
