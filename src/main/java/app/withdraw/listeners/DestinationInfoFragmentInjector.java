package app.withdraw.listeners;

/**
 * Entry point that Hilt_DestinationInfoFragment's component implements; called once when the fragment attaches.
 */
public interface DestinationInfoFragmentInjector {
    void refreshView();
}
