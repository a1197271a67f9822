/*
 * Callback with a single method to call when a redemption is confirmed.
 */
package app.giftcard;

public interface RedeemCallback {

    void onRedeemConfirmed();

}
