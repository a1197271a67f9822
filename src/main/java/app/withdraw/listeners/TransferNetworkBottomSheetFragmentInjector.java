package app.withdraw.listeners;

/**
 * Entry point that Hilt_TransferNetworkBottomSheetFragment's component implements; called once when the fragment attaches.
 */
public interface TransferNetworkBottomSheetFragmentInjector {
    void onCommissionChanged();
}
