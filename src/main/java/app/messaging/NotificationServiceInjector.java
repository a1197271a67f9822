/*
 * Injection entry point that the generated component is cast to, filling a NotificationService's
 * dependencies.
 */
package app.messaging;

import io.nordadex.stadroid.notification.NotificationService;

public interface NotificationServiceInjector {
    void inject(NotificationService notificationService);
}
