package app.ml;

import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;
import org.tensorflow.lite.support.common.TensorOperator;
import org.tensorflow.lite.DataType;
import org.tensorflow.lite.support.common.internal.SupportPreconditions;

/**
 * Casts a {@link TensorBuffer} to a specified {@link DataType}.
 */
public final class CastOp implements TensorOperator {
    public final DataType destinationType;

    /**
     * Only UINT8 and FLOAT32 are accepted. Any other type fails the argument check here, not later
     * when apply runs.
     */
    public CastOp(DataType destinationType) {
        // Current supported destination data types.
        SupportPreconditions.checkArgument(
                destinationType == DataType.UINT8 || destinationType == DataType.FLOAT32,
                "Destination type " + destinationType + " is not supported.");
        this.destinationType = destinationType;
    }

    /**
     * Casts the input tensor to the destination data type. The input itself is returned when it
     * already has that data type.
     */
    @Override
    public final TensorBuffer apply(TensorBuffer input) {
        // When the type already matches, the same buffer comes back, not a new one, so changes to
        // the result also change the input.
        if (input.getDataType() == destinationType) {
            return input;
        }
        return TensorBuffer.createFrom(input, destinationType);
    }
}
