package app.dispatch;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.detection.FaceDetector;
import app.liveness.LivenessStepRunnable;

import com.alpha.livenesssdk.LivenessFragment;
import com.exbito.app.R;
import com.google.firebase.perf.config.RemoteConfigManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.tensorflow.lite.DataType;

/**
 * Shared callback holder: each interface method casts {@link #target} to the
 * object it was created for.
 */
public final class LivenessAnalyzer implements v.o_2.b_2, m0.b_2.c_2, androidx.camera.core.ImageAnalysis.Analyzer,
        androidx.camera.core.e.a_2, lb.a_2.a_3, ld.n_2.a_2, hf.c_2, hf.e {
    public final Object target;

    /**
     * Runs once per camera frame. Each branch falls through to the close call at the end, which
     * frees the frame for the next one.
     */
    @Override
    public final void analyze(androidx.camera.core.ImageProxy image) {
        LivenessFragment fragment = (LivenessFragment) this.target;
        // Model input is a single 128×128 image with three float channels.
        u00.a_2 inputBuffer = u00.a_2.f(new int[]{1, 128, 128, 3}, DataType.FLOAT32);

        n00.b_2 pipeline = (p00.f_2) fragment.poseDetector.getValue();
        Bitmap bitmap = fragment.convertToBitmap(image);
        p00.h_2 imageState = new p00.h_2();
        Object output = imageState;
        imageState.b(bitmap);
        // Steps run in list order, each taking the previous output. The last one must yield a
        // p00.h_2, or the cast below fails.
        for (n00.a_2 operation : (ArrayList<n00.a_2>) pipeline.a) {
            output = operation.apply(output);
        }
        p00.h_2 processed = (p00.h_2) output;
        p00.c_2 container = processed.b;
        if (container == null) {
            throw new IllegalStateException("No image has been loaded yet.");
        }
        inputBuffer.o(container.b(processed.a).a_6, inputBuffer.b);

        FaceDetector faceDetector = fragment.faceDetector;
        t00.b_2 modelHolder = faceDetector.model;
        DataType floatType = DataType.FLOAT32;
        // Output 0 holds the boxes, output 1 the raw detection scores
        u00.a_2 boxesBuffer = u00.a_2.f(modelHolder.a.r1(0).shape(), floatType);
        u00.a_2 scoresBuffer = u00.a_2.f(modelHolder.a.r1(1).shape(), floatType);
        Object[] inputs = {inputBuffer.a_6};
        HashMap<Integer, Object> outputs = new HashMap<>();
        outputs.put(0, boxesBuffer.a_6);
        outputs.put(1, scoresBuffer.a_6);
        faceDetector.model.a.V0(inputs, outputs);

        float[] scores = scoresBuffer.i();
        // Sigmoid of each raw score, paired with its box index
        ArrayList<kotlin.Pair<Float, Integer>> scored = new ArrayList<>(scores.length);
        int index = 0;
        for (float score : scores) {
            double one = 1;
            // A raw score of 0 gives exactly 0.5, which the strict test below rejects.
            Float sigmoid = (float) (one / (Math.exp(-(double) score) + one));
            scored.add(new kotlin.Pair<>(sigmoid, index));
            index++;
        }

        ArrayList<kotlin.Pair<Float, Integer>> detected = new ArrayList<>();
        for (kotlin.Pair<Float, Integer> candidate : scored) {
            if (candidate.component1() > 0.5) {
                detected.add(candidate);
            }
        }

        kotlin.Pair<Float, Float> result;
        if (!detected.isEmpty()) {
            // Highest-scoring detection; the first one wins on ties
            Iterator<kotlin.Pair<Float, Integer>> iterator = detected.iterator();
            kotlin.Pair<Float, Integer> best = iterator.next();
            float bestScore = best.component1();
            while (iterator.hasNext()) {
                kotlin.Pair<Float, Integer> next = iterator.next();
                float nextScore = next.component1();
                if (Float.compare(bestScore, nextScore) < 0) {
                    best = next;
                    bestScore = nextScore;
                }
            }

            int boxIndex = best.component2();
            // Each box takes 16 floats. Box 2 reads indices 34, 36, 38 and 40.
            float scale = boxesBuffer.i()[boxIndex * 16 + 2];
            float boxStart = boxesBuffer.i()[boxIndex * 16 + 4];
            float boxEnd = boxesBuffer.i()[boxIndex * 16 + 6];
            // Midpoint of the +4 and +6 values minus the +8 value. For 40, 80 and 55 the offset is
            // 5, and with scale 50 the tilt is 1.0.
            float offset = (boxEnd - boxStart) / 2 + boxStart - boxesBuffer.i()[boxIndex * 16 + 8];
            float tilt = offset / scale * 10;

            // Clamp the tilt to [-threshold, threshold]
            float threshold = fragment.threshold;
            if (tilt >= threshold) {
                tilt = threshold;
            } else if (tilt <= -threshold) {
                tilt = -threshold;
            }
            // The tilt is negated before use and paired with the box scale.
            result = new kotlin.Pair<>(-tilt, scale);
        } else {
            result = new kotlin.Pair<>(null, null);
        }
        Float boxScaleTiltAngle = result.component1();
        Float boxScaleValue = result.component2();

        if (boxScaleTiltAngle != null) {
            // Light is checked first, then distance. Only a scale between 51.2 and 85 reaches the
            // bar update.
            if (fragment.tiltX < fragment.minValue) {
                fragment.getResultListener().report(LivenessFragment.LivenessError.LOW_LIGHT);
            } else if (boxScaleValue != null && boxScaleValue > 85.0F) {
                fragment.getResultListener().report(LivenessFragment.LivenessError.FACE_TOO_CLOSE);
            } else if (boxScaleValue != null && boxScaleValue < 51.2) {
                fragment.getResultListener().report(LivenessFragment.LivenessError.FACE_TOO_FAR);
            } else {
                View viewRoot = fragment.getView();
                LinearLayoutCompat barsContainer = viewRoot != null
                        ? (LinearLayoutCompat) viewRoot.findViewById(R.id.barsContainer)
                        : null;
                float threshold = fragment.threshold;
                // Map the tilt from [-threshold, threshold] onto a bar position
                float barPosition = (boxScaleTiltAngle + threshold) * (fragment.frameFlags.length - 1)
                        / threshold / 2;
                if (Float.isNaN(barPosition)) {
                    throw new IllegalArgumentException("Cannot round NaN value.");
                }
                int index_max_box = Math.round(barPosition);

                // Keep one JPEG frame taken while the face is near the centre
                if (13 <= index_max_box && index_max_box < 18 && fragment.frameData == null) {
                    Bitmap convertedFrame = fragment.convertToBitmap(image);
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    if (convertedFrame != null) {
                        convertedFrame.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                    }
                    // If conversion returned null, an empty but non-null array is stored, and
                    // later frames no longer replace it.
                    fragment.frameData = outputStream.toByteArray();
                }

                try {
                    fragment.requireActivity().runOnUiThread(new LivenessStepRunnable(barsContainer, fragment,
                            index_max_box, image));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        } else if (kotlin.collections.ArraysKt.l1(fragment.frameFlags, true)) {
            fragment.getResultListener().report(LivenessFragment.LivenessError.FACE_OUT);
            fragment.resetState();
        } else {
            fragment.getResultListener().report(LivenessFragment.LivenessError.NO_FACE);
        }
        image.close();
    }

    public LivenessAnalyzer(Object target) {
        this.target = target;
    }

    @Override
    public final Object b() {
        return ((kb.c_2) target).c();
    }

    @Override
    public final void c() {}

    @Override
    public final void e(hf.g_2 task) {
        gi.k0_2.a_2 callback = (gi.k0_2.a_2) this.target;
        callback.a();
    }

    @Override
    public final Object h(m0.b_2.a_2 completer) {
        w.b_2 control = (w.b_2) this.target;
        control.d.execute(new DispatchRunnable(control, completer, 3));
        return "clearCaptureRequestOptions";
    }

    @Override
    public final void invoke(Object listener) {
        ob.f0_2 playbackInfo = (ob.f0_2) this.target;
        ((com.google.android.exoplayer2.x_2.c_2) listener)
                .onIsPlayingChanged(com.google.android.exoplayer2.k_2.j0(playbackInfo));
    }

    @Override
    public final void onSuccess(Object result) {
        RemoteConfigManager.a((RemoteConfigManager) target, (Boolean) result);
    }
}
