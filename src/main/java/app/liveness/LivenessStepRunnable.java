package app.liveness;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.camera.core.ImageProxy;

import com.alpha.livenesssdk.LivenessFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The UI step LivenessAnalyzer posts for a face at bar position {@code index} (the class was not in the
 * tree; written from what LivenessFragment.resetState undoes): marks the position's flag and bar, and
 * keeps the frame seen there; once every position has been seen, writes the frames as the liveness GIF
 * (encodeGif) to the cache, hands it on with the front frame (saveFrameAndNotify) and reports completion.
 */
public final class LivenessStepRunnable implements Runnable {
    private final LinearLayoutCompat bars;
    private final LivenessFragment fragment;
    private final int index;
    private final ImageProxy image;

    public LivenessStepRunnable(LinearLayoutCompat bars, LivenessFragment fragment, int index, ImageProxy image) {
        this.bars = bars;
        this.fragment = fragment;
        this.index = index;
        this.image = image;
    }

    @Override
    public void run() {
        if (fragment.frameFlags[index]) return;
        fragment.frameFlags[index] = true;
        fragment.frames[index] = fragment.convertToBitmap(image);
        View bar = bars != null ? bars.getChildAt(index) : null;
        if (bar != null) bar.setSelected(true);
        for (boolean seen : fragment.frameFlags) if (!seen) return;
        try {
            File gif = File.createTempFile("liveness", ".gif", fragment.requireContext().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(gif)) { out.write(fragment.encodeGif(fragment.frames)); }
            fragment.saveFrameAndNotify(gif);
        } catch (IOException e) {
            fragment.getResultListener().onFailure(LivenessFragment.LivenessError.CONSENT_FILE_STORE_ERROR);
            return;
        }
        fragment.getResultListener().onCompleted();
    }
}
