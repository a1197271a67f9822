/*
 * Doubles a one-second delay for each attempt index and caps it at the maximum given to the
 * constructor, which must be positive.
 */
package app.backoff;

public final class ExponentialBackoff implements BackoffPolicy {
    public final long initialDelayMillis = 1000L;
    public final long maxDelayMillis;

    public ExponentialBackoff(long maxDurationMillis) {
        this.maxDelayMillis = maxDurationMillis;
        boolean isPositive = maxDurationMillis > 0L;
        if (!isPositive) {
            String message = "maxDurationMillis, " + maxDurationMillis + ", must be positive";
            throw new IllegalArgumentException(message.toString());
        }
    }

    @Override
    public final long computeDelay(int attemptNumberIndex) {
        // Index 0 gives 1000 and index 3 gives 8000; with a 5000 cap, index 3 returns 5000.
        return (long) Math.min(
                (double) this.maxDelayMillis,
                Math.pow(2.0D, attemptNumberIndex) * this.initialDelayMillis
        );
    }
}
