package app.liveness;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.camera.core.ImageProxy;

import com.alpha.livenesssdk.LivenessFragment;

/**
 * The UI step LivenessAnalyzer posts for a face at bar position {@code index} (the class was not in the
 * tree; written from what LivenessFragment.resetState undoes): marks the position's flag and bar, and
 * reports completion once every position has been seen.
 */
public final class LivenessStepRunnable implements Runnable {
    private final LinearLayoutCompat bars;
    private final LivenessFragment fragment;
    private final int index;

    public LivenessStepRunnable(LinearLayoutCompat bars, LivenessFragment fragment, int index, ImageProxy image) {
        this.bars = bars;
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void run() {
        if (fragment.frameFlags[index]) return;
        fragment.frameFlags[index] = true;
        View bar = bars != null ? bars.getChildAt(index) : null;
        if (bar != null) bar.setSelected(true);
        for (boolean seen : fragment.frameFlags) if (!seen) return;
        fragment.getResultListener().onCompleted();
    }
}
