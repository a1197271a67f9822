/*
 * Declares a callback with one method, onDone, taking no arguments and returning nothing.
 */
package app.kyc.companyinfo;

public interface DoneCallback {
    void onDone();
}
