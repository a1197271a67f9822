/*
 * Callback interface with one no-argument method, onDismiss, for dismissal notifications.
 */
package app.advance;

public interface DismissCallback {
    void onDismiss();
}
