/*
 * Single-method callback interface whose onCodeResent takes no arguments and returns nothing.
 */
package app.giftcard.coroutines;

public interface CodeResendCallback {
    void onCodeResent();
}
