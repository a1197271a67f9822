/*
 * Runs each camera frame through a face detection model and turns the best detection into a head
 * tilt and a box scale that drive the liveness check. The frame is converted to a bitmap, passed
 * through the fragment's image processor into a 1x128x128x3 float buffer, and fed to the
 * detector's model, which fills a box buffer and a score buffer. Scores above 0.5 after a sigmoid
 * count as faces, and the highest one picks the box used. Depending on light, scale and whether
 * earlier progress exists, the code either reports a failure to the fragment's result listener or
 * stores a centred JPEG frame and posts a UI step with the bar index. Fragment fields are read and
 * written here, so the fragment holds the shared state between frames.
 */
package app.dispatch;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.detection.FaceDetector;
import app.liveness.LivenessStepRunnable;

import com.alpha.livenesssdk.LivenessFragment;
import com.exbito.app.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.support.image.ImageProcessor;
import org.tensorflow.lite.support.image.TensorImage;
import org.tensorflow.lite.support.model.Model;
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;

/**
 * Shared callback holder: each interface method casts {@link #target} to the
 * object it was created for.
 */
public final class LivenessAnalyzer implements androidx.camera.core.ImageAnalysis.Analyzer {
    /**
     * Must be a LivenessFragment, because analyze casts it without checking.
     */
    public final Object target;

    @Override
    public final void analyze(androidx.camera.core.ImageProxy image) {
        LivenessFragment fragment = (LivenessFragment) this.target;
        // The processed image buffer must fill exactly this shape when it is loaded below.
        TensorBuffer inputBuffer = TensorBuffer.createFixedSize(new int[]{1, 128, 128, 3}, DataType.FLOAT32);

        ImageProcessor pipeline = fragment.getPoseDetector();
        Bitmap bitmap = fragment.convertToBitmap(image);
        TensorImage imageState = new TensorImage();
        imageState.load(bitmap);
        // Steps run in list order, each taking the previous output. The last one must yield a
        // TensorImage, or the cast below fails.
        TensorImage processed = pipeline.process(imageState);
        inputBuffer.loadBuffer(processed.getBuffer(), inputBuffer.getShape());

        FaceDetector faceDetector = fragment.faceDetector;
        Model modelHolder = faceDetector.getModel();
        DataType floatType = DataType.FLOAT32;
        // Output 0 holds the boxes, output 1 the raw detection scores
        TensorBuffer boxesBuffer = TensorBuffer.createFixedSize(modelHolder.getOutputTensorShape(0), floatType);
        TensorBuffer scoresBuffer = TensorBuffer.createFixedSize(modelHolder.getOutputTensorShape(1), floatType);
        Object[] inputs = {inputBuffer.getBuffer()};
        HashMap<Integer, Object> outputs = new HashMap<>();
        outputs.put(0, boxesBuffer.getBuffer());
        outputs.put(1, scoresBuffer.getBuffer());
        // The model writes into the two buffers through the map, keyed by output index.
        modelHolder.run(inputs, outputs);

        float[] scores = scoresBuffer.getFloatArray();
        // Sigmoid of each raw score, paired with its box index
        ArrayList<kotlin.Pair<Float, Integer>> scored = new ArrayList<>(scores.length);
        int index = 0;
        for (float score : scores) {
            double one = 1;
            // A raw score of 0 gives exactly 0.5, which fails the strict greater-than test below,
            // so a face needs a positive raw score.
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
            // Each detection takes 16 floats in the box buffer, so box i starts at i * 16.
            float scale = boxesBuffer.getFloatArray()[boxIndex * 16 + 2];
            float boxStart = boxesBuffer.getFloatArray()[boxIndex * 16 + 4];
            float boxEnd = boxesBuffer.getFloatArray()[boxIndex * 16 + 6];
            // Offset is the midpoint of the values at slots 4 and 6 minus the value at slot 8;
            // with 20, 60 and 35 it is 40 - 35 = 5.
            float offset = (boxEnd - boxStart) / 2 + boxStart - boxesBuffer.getFloatArray()[boxIndex * 16 + 8];
            // Continuing the example with scale 64, tilt is 5 / 64 * 10 ≈ 0.78.
            float tilt = offset / scale * 10;

            // Clamp the tilt to [-threshold, threshold]
            float threshold = fragment.threshold;
            if (tilt >= threshold) {
                tilt = threshold;
            } else if (tilt <= -threshold) {
                tilt = -threshold;
            }
            // The tilt is negated before use, and the scale is returned alongside it for the
            // distance checks.
            result = new kotlin.Pair<>(-tilt, scale);
        } else {
            // Both values null means no face, which selects the branches at the end.
            result = new kotlin.Pair<>(null, null);
        }
        Float boxScaleTiltAngle = result.component1();
        Float boxScaleValue = result.component2();

        if (boxScaleTiltAngle != null) {
            // Checks run in order and only the first failing one is reported, so low light wins
            // over distance.
            if (fragment.tiltX < fragment.minValue) {
                fragment.getResultListener().onFailure(LivenessFragment.LivenessError.LOW_LIGHT);
            } else if (boxScaleValue != null && boxScaleValue > 85.0F) {
                fragment.getResultListener().onFailure(LivenessFragment.LivenessError.FACE_TOO_CLOSE);
            } else if (boxScaleValue != null && boxScaleValue < 51.2) {
                fragment.getResultListener().onFailure(LivenessFragment.LivenessError.FACE_TOO_FAR);
            } else {
                View viewRoot = fragment.getView();
                LinearLayoutCompat barsContainer = viewRoot != null
                        ? (LinearLayoutCompat) viewRoot.findViewById(R.id.barsContainer)
                        : null;
                float threshold = fragment.threshold;
                // Map the tilt from [-threshold, threshold] onto a bar position
                float barPosition = (boxScaleTiltAngle + threshold) * (fragment.frameFlags.length - 1)
                        / threshold / 2;
                // A threshold of 0 clamps the tilt to 0 and makes this 0 / 0, which is NaN.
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
                    fragment.frameData = outputStream.toByteArray();
                }

                // requireActivity throws IllegalStateException when the fragment has no activity;
                // that frame's UI step is then dropped.
                try {
                    fragment.requireActivity().runOnUiThread(new LivenessStepRunnable(barsContainer, fragment,
                            index_max_box, image));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        } else if (kotlin.collections.ArraysKt.contains(fragment.frameFlags, true)) {
            fragment.getResultListener().onFailure(LivenessFragment.LivenessError.FACE_OUT);
            fragment.resetState();
        } else {
            fragment.getResultListener().onFailure(LivenessFragment.LivenessError.NO_FACE);
        }
        // Every branch that returns normally reaches this call, which frees the frame for the next
        // one.
        image.close();
    }

    /**
     * The object passed in decides which fragment analyze works on.
     */
    public LivenessAnalyzer(Object target) {
        this.target = target;
    }

    // The other callbacks of this merged class (CameraX Camera2CameraControl.clearCaptureRequestOptions,
    // ExoPlayer onIsPlayingChanged, Firebase Performance RemoteConfigManager, ...) ran only inside those
    // libraries; nothing in the app creates them, so they are left out.
}
