/*
 * Mutable public settings; multiplier and retryCount default to zero, unlike both delays.
 */
package app.config;

public final class BackoffConfig {
    public long minDelayMillis = 100L;
    public long maxDelayMillis = 10000L;
    public double multiplier;
    public int retryCount;

    public BackoffConfig() {
    }
}
