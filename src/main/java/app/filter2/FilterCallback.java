/*
 * Callback with a single method to call when a filter is dismissed.
 */
package app.filter2;

public interface FilterCallback {

    void onDismiss();

}
