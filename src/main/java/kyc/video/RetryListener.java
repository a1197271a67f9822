/*
 * Single-method callback whose implementers react to a retry request.
 */
package kyc.video;

public interface RetryListener {
    void onRetry();
}
