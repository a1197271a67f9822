/*
 * Callback contract with a single no-argument method, onAction, for implementers to run.
 */
package app.changepassword.ui;

public interface Callback {
    void onAction();
}
