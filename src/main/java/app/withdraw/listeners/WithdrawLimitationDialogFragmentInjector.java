package app.withdraw.listeners;

/**
 * Entry point that Hilt_WithdrawLimitationDialogFragment's component implements; called once when the fragment attaches.
 */
public interface WithdrawLimitationDialogFragmentInjector {
    void dismiss();
}
