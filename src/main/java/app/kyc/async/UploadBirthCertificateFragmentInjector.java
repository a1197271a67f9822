package app.kyc.async;

/**
 * Entry point that Hilt_UploadBirthCertificateFragment's component implements; called once when the fragment attaches.
 */
public interface UploadBirthCertificateFragmentInjector {
    void onRetryRequested();
}
