/*
 * Feeds a ViewPager2 with referral pages hosted by the invite-friends fragment. The titles list
 * sets the page count, and position alone chooses each page's content.
 */
package app.referral2;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import io.nordadex.stadroid.profile.misc.referral.presentation.InviteFriendsFragment;
import io.nordadex.stadroid.profile.misc.referral.presentation.ReferralFragment;
import io.nordadex.stadroid.profile.misc.referral.presentation.ReferralTransactionHistoryFragment;

import java.util.List;

public final class ReferralPagerAdapter extends FragmentStateAdapter {
    public final List<String> titles;

    public ReferralPagerAdapter(InviteFriendsFragment inviteFriendFragment, List<String> titles) {
        super(inviteFriendFragment);
        this.titles = titles;
    }

    @Override
    public int getItemCount() {
        // The count follows the titles list, so a list longer than two gives extra pages that each
        // show a referral fragment.
        return titles.size();
    }

    @Override
    public Fragment createFragment(int position) {
        // Position 0 is the referral page and 1 is the transaction history. Any other position
        // falls back to a new referral fragment.
        switch (position) {
            case 0:
                return new ReferralFragment();
            case 1:
                return new ReferralTransactionHistoryFragment();
            default:
                return new ReferralFragment();
        }
    }
}
