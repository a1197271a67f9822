package app.withdraw.listeners;

/**
 * Entry point that Hilt_ConfirmationFragment's component implements; called once when the fragment attaches.
 */
public interface ConfirmationFragmentInjector {
    void run();
}
