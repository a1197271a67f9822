/*
 * Function run when a profile list item is picked. It compares the item's title with three
 * localized strings and navigates through the fragment's NavController to banking info, the
 * address book or referrals.
 */
package app.profile.coroutines;

import androidx.navigation.ActionOnlyNavDirections;

import io.nordadex.stadroid.profile.presentation.ProfileFragment;

import app.util.FragmentExtensions;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileItemClickAction extends Lambda implements Function1 {
    public final ProfileFragment this$0;

    public ProfileItemClickAction(ProfileFragment profileFragment) {
        super(1);
        this.this$0 = profileFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Pair item = (Pair) obj;
        Intrinsics.checkNotNullParameter(item, "item");
        String title = (String) item.component1();
        // Titles are compared with getString at click time, so they follow the current locale. A
        // title that matches none of the three does nothing.
        if (Intrinsics.areEqual(title, this.this$0.getString(com.exbito.app.R.string.banking_info))) {
            FragmentExtensions.findNavController(this.this$0).navigate(new ActionOnlyNavDirections(com.exbito.app.R.id.action_profileFragment_to_bankingInfoFragment));
        } else if (Intrinsics.areEqual(title, this.this$0.getString(com.exbito.app.R.string.my_addresses))) {
            // Opens the address book with selection off and the literal text "null" as symbol and
            // network.
            FragmentExtensions.findNavController(this.this$0).navigate(new MyAddressBookAction(false, "null", "null"));
        } else if (Intrinsics.areEqual(title, this.this$0.getString(com.exbito.app.R.string.invite_friends))) {
            FragmentExtensions.findNavController(this.this$0).navigate(new ActionOnlyNavDirections(com.exbito.app.R.id.action_profileFragment_to_referralFragment));
        }
        return Unit.INSTANCE;
    }
}
