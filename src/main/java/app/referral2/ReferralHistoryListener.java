/*
 * Callback contract that receives the referral transaction history fragment.
 */
package app.referral2;

import io.nordadex.stadroid.profile.misc.referral.presentation.ReferralTransactionHistoryFragment;

public interface ReferralHistoryListener {

    public void onHistoryEvent(ReferralTransactionHistoryFragment fragment);
}
