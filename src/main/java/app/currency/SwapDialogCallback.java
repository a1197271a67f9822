/*
 * Single-method callback interface whose onDismiss takes no arguments and returns nothing.
 */
package app.currency;

public interface SwapDialogCallback {
   void onDismiss();
}
