/*
 * Single-method callback asking its implementer to retry.
 */
package wallet.fiat.coroutines;

public interface FiatPayInfoCallback {
    void onRetry();
}
