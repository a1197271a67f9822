package app.withdraw.listeners;

/**
 * Implementations get onTimeout with no arguments and return nothing.
 */
public interface TimeoutListener {
  void onTimeout();
}
