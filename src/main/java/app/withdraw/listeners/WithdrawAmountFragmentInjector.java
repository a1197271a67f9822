package app.withdraw.listeners;

/**
 * Entry point that Hilt_WithdrawAmountFragment's component implements; called once when the fragment attaches.
 */
public interface WithdrawAmountFragmentInjector {
  void onTimeout();
}
