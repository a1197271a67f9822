/*
 * Abstract integer source with a shared default. DEFAULT forwards every call to IMPLEMENTATION,
 * which gives each thread its own Random.
 */
package app.random;

import java.io.Serializable;

public abstract class RandomSource {

    public static final DefaultRandom DEFAULT = new DefaultRandom();
    public static final RandomSource IMPLEMENTATION = new PerThreadRandom();

    public abstract int nextInt();

    public abstract int nextInt(int i);

    /** Delegates to the platform implementation. */
    public static final class DefaultRandom extends RandomSource implements Serializable {

        @Override
        public final int nextInt() {
            // IMPLEMENTATION is read at call time, so its being initialised after DEFAULT does not
            // matter.
            return RandomSource.IMPLEMENTATION.nextInt();
        }

        @Override
        public final int nextInt(int i) {
            // Handling of the bound is left to java.util.Random, which throws for a bound that is
            // not positive.
            return RandomSource.IMPLEMENTATION.nextInt(i);
        }

        // Serialized as a placeholder that resolves back to the shared instance.
        private final Object writeReplace() {
            return SerializedForm.INSTANCE;
        }

        public static final class SerializedForm implements Serializable {

            private static final long serialVersionUID = 0L;
            public static final SerializedForm INSTANCE = new SerializedForm();

            /**
             * Deserialising yields the existing DEFAULT instead of a new instance, so there stays
             * one shared default.
             */
            private final Object readResolve() {
                return RandomSource.DEFAULT;
            }
        }
    }
}
