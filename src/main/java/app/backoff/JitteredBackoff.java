package app.backoff;

import kotlin.ranges.LongRange;

import java.util.Random;

/**
 * Exponential backoff capped at the maximum delay; below the cap a random delay between zero and
 * the exponential delay is used instead.
 */
public final class JitteredBackoff implements BackoffPolicy {
    public final long maxDelayMillis = 5000L;
    public final Random random = new Random();
    /**
     * 500 * 10 keeps this cap equal to maxDelayMillis. The equality check below relies on both
     * matching.
     */
    public final ExponentialBackoff exponentialBackoff = new ExponentialBackoff(500 * 10);

    @Override
    public final long computeDelay(int attemptNumberIndex) {
        long baseDelay = exponentialBackoff.computeDelay(attemptNumberIndex);
        // From index 3 the 8000 ms delay is capped to 5000. The cap is then returned exactly, with
        // no jitter.
        if (baseDelay == maxDelayMillis) {
            return baseDelay;
        } else {
            LongRange jitterRange = new LongRange(0L, baseDelay);
            long secondLevelJitter = random.nextInt(
                    (int) (((Number) jitterRange.getLast()).longValue() - ((Number) jitterRange.getFirst()).longValue())
            );
            return secondLevelJitter + ((Number) jitterRange.getFirst()).longValue();
        }
    }
}
