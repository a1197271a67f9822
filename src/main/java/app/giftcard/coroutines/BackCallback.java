/*
 * Single-method callback interface whose onBack takes no arguments and returns nothing.
 */
package app.giftcard.coroutines;

public interface BackCallback {
    void onBack();
}
