package app.ml;

import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;
import org.tensorflow.lite.support.common.TensorOperator;
import org.tensorflow.lite.DataType;
import org.tensorflow.lite.support.common.internal.SupportPreconditions;

/**
 * Normalizes a {@link TensorBuffer} with given mean and stddev: (x - mean) / stddev.
 */
public final class NormalizeOp implements TensorOperator {

    public final boolean isIdentityOp;

    public final float[] means;
    public final float[] stddevs;

    public final int numChannels;

    /**
     * This fixed single-channel setting maps each value to (x - 127.5) / 127.5, so 0 becomes -1,
     * 127.5 becomes 0 and 255 becomes 1.
     */
    public NormalizeOp() {
        isIdentityOp = false;
        means = new float[]{127.5f};
        stddevs = new float[]{127.5f};
        numChannels = 1;
    }

    @Override
    public final TensorBuffer apply(TensorBuffer input) {
        if (isIdentityOp) {
            return input;
        }
        // With one channel the shape is not checked, so scalars and any last-axis size pass.
        int[] shape = input.getShape();
        // Pre-conditions for input tensor and arguments.
        SupportPreconditions.checkArgument(
                numChannels == 1
                        || (shape.length != 0 && shape[shape.length - 1] == numChannels),
                "Number of means (stddevs) is not same with number of channels (size of last axis).");

        float[] values = input.getFloatArray();

        // Loop through the last axis of values, normalizing each value according to the
        // corresponding mean and stddev.
        for (int i = 0; i < values.length; i++) {
            // The channel index assumes the last axis is innermost in the flat array. With 3
            // channels, index 4 uses means[1] and stddevs[1].
            values[i] = (values[i] - means[i % numChannels]) / stddevs[i % numChannels];
        }

        // Create a Buffer instance, and load values into it.
        TensorBuffer output;
        // A dynamic input gives a dynamic output, whose shape comes from loadArray rather than
        // being fixed here.
        if (input.isDynamic()) {
            output = TensorBuffer.createDynamic(DataType.FLOAT32);
        } else {
            output = TensorBuffer.createFixedSize(shape, DataType.FLOAT32);
        }
        output.loadArray(values, shape);
        return output;
    }
}
