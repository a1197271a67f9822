package io.nordadex.stadroid.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout

class InnerMotionLayout(context: Context, attrs: AttributeSet) :
    MotionLayout(context, attrs, 0), MotionLayout.TransitionListener {

    var startId: Int = 0
    var endId: Int = 0

    override fun onTransitionChange(
        motionLayout: MotionLayout?, startId: Int,
        endId: Int,
        progress: Float
    ) {
        // store the ids
        this.startId = startId
        this.endId = endId

        // move the layout to the transition progress
        setProgress(progress)
    }

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val parent = parent
        // ensure it only works if this is put inside a motionlayout
        if(parent is MotionLayout) {
            // add ourself as transition listener (the parent keeps a CopyOnWriteArrayList, made lazily)
            parent.addTransitionListener(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        val parent = parent
        if(parent is MotionLayout) {
            // Leaving the list on detach stops the parent from calling a detached view.
            parent.removeTransitionListener(this)
        }
    }

    /**
     * Any state other than startId, including unrelated ids, snaps to the end.
     */
    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        // sync the state with the outer motionlayout
        setProgress(if(currentId == startId) 0f else 1f)
    }
}
