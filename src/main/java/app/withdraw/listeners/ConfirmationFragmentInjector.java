package app.withdraw.listeners;

/**
 * Single-method callback that takes no arguments and returns no result.
 */
public interface ConfirmationFragmentInjector {
    void run();
}
