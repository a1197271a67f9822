package app.kyc.async;

/**
 * Single callback invoked when a retry is requested.
 */
public interface Listener {
    void onRetryRequested();
}
