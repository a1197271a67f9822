/*
 * Single-method callback interface whose onAction takes no arguments and returns nothing.
 */
package deposit;

public interface DepositActionCallback {
    void onAction();
}
