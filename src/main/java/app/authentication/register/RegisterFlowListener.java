/*
 * Callback interface with one method, called when the registration flow is done.
 */
package app.authentication.register;

public interface RegisterFlowListener {
   void onRegisterFlowDone();
}
