/*
 * Handles a tap on a More-screen menu entry. The entry's title, the pair's first element, is
 * compared with localized strings, and the first match chooses the navigation action. Each branch
 * builds an action-only direction, so no arguments reach the target screen. A title that matches
 * no string falls through, and nothing happens.
 */
package more;

import kotlin.jvm.internal.Lambda;

import com.exbito.app.R;

import io.nordadex.stadroid.more.MoreFragment;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import androidx.navigation.fragment.NavHostFragment;

public final class MoreItemNavigator extends Lambda implements Function1 {
    public final MoreFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        Pair item = (Pair) obj;
        Intrinsics.checkNotNullParameter(item, "item");
        String title = (String) item.component1();
        // The comparison uses the text shown to the user, so each menu title must come from the
        // same string resources to match.
        if(Intrinsics.areEqual(title, fragment.getString(R.string.pnl_management))) {
            NavHostFragment.findNavController(fragment).navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action_more_fragment_to_telreNexFragment));
        } else if(Intrinsics.areEqual(title, fragment.getString(R.string.security))){
            NavHostFragment.findNavController(fragment).navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action_more_fragment_to_securityFragment));
        } else if(Intrinsics.areEqual(title, fragment.getString(R.string.support))) {
            NavHostFragment.findNavController(fragment).navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action_more_fragment_to_supportFragment));
        }
        else if(Intrinsics.areEqual(title, fragment.getString(R.string.widgets))) {
            NavHostFragment.findNavController(fragment).navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action_more_fragment_to_tickerSettingFragment));
        }
        else if(Intrinsics.areEqual(title, fragment.getString(R.string.action_settings))) {
            NavHostFragment.findNavController(fragment).navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action_more_fragment_to_settingFragment));
        }
        else if(Intrinsics.areEqual(title, fragment.getString(R.string.charity_title))) {
            NavHostFragment.findNavController(fragment).navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action_more_fragment_to_charityFragment));
        }
        else if(Intrinsics.areEqual(title, fragment.getString(R.string.crypto_card) + " " + fragment.getString(R.string.brand_name))) {
            NavHostFragment.findNavController(fragment).navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action_more_fragment_to_giftCardListFragment));
        }
        else if(Intrinsics.areEqual(title, fragment.getString(R.string.about_us))) {
            NavHostFragment.findNavController(fragment).navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action_more_fragment_to_aboutUsFragment));
        }
        // Unit is returned whether or not a branch matched.
        return Unit.INSTANCE;
    }

    public MoreItemNavigator(MoreFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
