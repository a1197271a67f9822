/*
 * Callback contract with a single no-argument method, called when an action occurs.
 */
package app.kyc.level;

public interface NoArgCallback {
    void onAction();
}
