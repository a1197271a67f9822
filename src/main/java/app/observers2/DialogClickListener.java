/*
 * One DialogInterface.OnClickListener class serves several screens, with the behaviour chosen by
 * kind; shared instances exist for kinds 0 to 3. Kind 1 returns without dismissing the dialog, and
 * every other kind dismisses it.
 */
package app.observers2;

import android.content.DialogInterface;

import io.nordadex.stadroid.dashboard.presentation.ActiveOrderListFragment;
import io.nordadex.stadroid.more.charity.presentation.CharityFragment;
import io.nordadex.stadroid.profile.addressbook.MyAddressBookFragment;
import io.nordadex.stadroid.ui.PincodeActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public static final DialogClickListener ACTIVE_ORDER_LIST = new DialogClickListener(0);
    public static final DialogClickListener CHARITY = new DialogClickListener(1);
    public static final DialogClickListener ADDRESS_BOOK = new DialogClickListener(2);
    public static final DialogClickListener PINCODE = new DialogClickListener(3);
    /**
     * Fixed at construction; selects the branch taken in onClick.
     */
    public final int kind;

    public DialogClickListener(int i) {
        this.kind = i;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                int i2 = ActiveOrderListFragment.INITIAL_COUNT;
                dialogInterface.dismiss();
                return;
            // Kind 1 leaves the dialog open.
            case 1:
                int i3 = CharityFragment.DEFAULT_INDEX;
                return;
            case 2:
                int i4 = MyAddressBookFragment.defaultIndex;
                dialogInterface.dismiss();
                return;
            // Any kind not matched above, including 3 and unknown values, dismisses.
            default:
                PincodeActivity.Companion companion = PincodeActivity.Companion;
                dialogInterface.dismiss();
                return;
        }
    }
}
