/*
 * Declares a single no-argument callback, onUploadFinished, for implementers.
 */
package app.kyc.async;

public interface UploadFinishedListener {
    void onUploadFinished();
}
