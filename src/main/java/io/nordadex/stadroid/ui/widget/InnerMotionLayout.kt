package io.nordadex.stadroid.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import java.util.concurrent.CopyOnWriteArrayList

class InnerMotionLayout(context: Context, attrs: AttributeSet) :
    MotionLayout(context, attrs, 0), MotionLayout.TransitionListener {

    var startId: Int = 0
    var endId: Int = 0

    override fun f(
        startId: Int,
        endId: Int,
        progress: Float
    ) {
        // store the ids
        this.startId = startId
        this.endId = endId

        // move the layout to the transition progress
        setProgress(progress)
    }

    override fun c() {
    }

    override fun e() {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val parent = parent
        // ensure it only works if this is put inside a motionlayout
        if(parent is MotionLayout) {
            var listeners = parent.E0

            if(listeners == null) {
                // The parent's list is created lazily. A CopyOnWriteArrayList lets children add or
                // remove themselves while it is being iterated.
                listeners = CopyOnWriteArrayList<i_2>()
                parent.E0 = listeners
            }

            // add ourself as transition listener
            listeners.add(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        val parent = parent
        if(parent is MotionLayout) {
            val listeners = parent.E0
            // Leaving the list on detach stops the parent from calling a detached view.
            listeners?.remove(this)
        }
    }

    /**
     * Any state other than startId, including unrelated ids, snaps to the end.
     */
    override fun a(currentId: Int) {
        // sync the state with the outer motionlayout
        setProgress(if(currentId == startId) 0f else 1f)
    }
}
