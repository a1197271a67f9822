package app.backoff;

/**
 * Strategy for choosing a retry delay from an attempt index.
 */
public interface BackoffPolicy {
    /**
     * Computes for how long an operation should be delayed considering the number of attempts that
     * have already been made.
     *
     * @param attemptIndex The index of the current attempt.
     * @return A delay in milliseconds.
     */
    long computeDelay(int attemptIndex);
}
