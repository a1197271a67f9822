/*
 * Single no-argument callback that implementers use to react to a referral refresh.
 */
package app.referral2;

public interface ReferralRefreshListener {

    public void onReferralRefresh();
}
