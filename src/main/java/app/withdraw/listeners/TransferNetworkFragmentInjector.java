package app.withdraw.listeners;

/**
 * Entry point that Hilt_TransferNetworkFragment's component implements; called once when the fragment attaches.
 */
public interface TransferNetworkFragmentInjector {
    void onAmountChanged();
}
