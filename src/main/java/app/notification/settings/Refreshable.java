/*
 * Declares one no-argument refresh method for implementers to provide.
 */
package app.notification.settings;

public interface Refreshable {
    void refresh();
}
