/*
 * Declares a callback with a single method, onClick, which takes no arguments and returns nothing.
 */
package app.authentication.resetpassword;

public interface ClickListener {
    void onClick();
}
