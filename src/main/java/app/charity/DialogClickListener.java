/*
 * One dialog button listener shared by three screens and chosen by type. 0 starts a donation
 * through the CharityFragment's view model, 1 clicks the send_invite_link button of a
 * ReferralFragment, and any other value calls hardLogout on a PincodeActivity. The target must be
 * the class its type expects, or the cast throws ClassCastException when the button is pressed.
 */
package app.charity;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.more.charity.presentation.CharityFragment;
import io.nordadex.stadroid.more.charity.presentation.CharityViewModel;
import io.nordadex.stadroid.profile.misc.referral.presentation.ReferralFragment;
import io.nordadex.stadroid.ui.PincodeActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so the same action runs whichever dialog button this
        // listener is attached to.
        switch (type) {
            case 0: {
                CharityFragment fragment = (CharityFragment) this.target;
                CharityViewModel model = fragment.getViewModel();
                model.donate();
                return;
            }
            case 1: {
                Fragment fragment = (ReferralFragment) this.target;
                int defaultIndex = ReferralFragment.defaultIndex;
                View view = fragment.getView();
                // If the fragment has no view yet or the button is absent, the click is skipped
                // without any error.
                if (view != null) {
                    MaterialButton button = (MaterialButton) view.findViewById(R.id.send_invite_link);
                    if (button != null) {
                        button.performClick();
                    }
                }
                return;
            }
            default: {
                PincodeActivity activity = (PincodeActivity) this.target;
                activity.hardLogout();
            }
        }
    }

    public DialogClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
