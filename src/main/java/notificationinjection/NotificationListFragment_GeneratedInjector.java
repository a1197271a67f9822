package notificationinjection;

/**
 * Hilt_NotificationListFragment casts its fragment component to this and calls it once on attach.
 */
public interface NotificationListFragment_GeneratedInjector {
  void injectNotificationListFragment();
}
