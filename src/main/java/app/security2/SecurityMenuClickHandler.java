/*
 * Handles taps on the security menu, where each item arrives as a pair whose first part is the
 * item title. The title is compared with localized string resources to pick one of the security
 * fragment's navigation actions. For the app pin-code item it instead starts the pin-code screen
 * through the fragment's launcher. Titles that match none of the five resources are ignored.
 */
package app.security2;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.internal.Lambda;

import com.exbito.app.R;

import io.nordadex.stadroid.data.AppProtection;
import io.nordadex.stadroid.more.security.presentation.SecurityFragment;
import io.nordadex.stadroid.ui.PincodeActivity;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import androidx.navigation.fragment.NavHostFragment;

public final class SecurityMenuClickHandler extends Lambda implements Function1 {
    public final SecurityFragment securityFragment;

    public SecurityMenuClickHandler(SecurityFragment securityFragment) {
        super(1);
        this.securityFragment = securityFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null pair fails here with a null-pointer exception, and the second part of the pair is
        // never read.
        Pair pair = (Pair) obj;
        Intrinsics.checkNotNullParameter(pair, "item");
        String str = (String) pair.component1();
        // Items are matched by their displayed text, so menu titles must come from these same
        // resources in the current locale; each navigation opens its screen with an empty argument
        // bundle.
        if (Intrinsics.areEqual(str, securityFragment.getString(R.string.two_factor_authentication))) {
            NavHostFragment.findNavController(securityFragment).navigate(R.id.action_securityFragment_to_secondFactorFragment, new Bundle(), null);
        } else if (Intrinsics.areEqual(str, securityFragment.getString(R.string.sessions))) {
            NavHostFragment.findNavController(securityFragment).navigate(R.id.action_securityFragment_to_sessionsFragment, new Bundle(), null);
        } else if (Intrinsics.areEqual(str, securityFragment.getString(R.string.security_logs))) {
            NavHostFragment.findNavController(securityFragment).navigate(R.id.action_securityFragment_to_securityLogsFragment, new Bundle(), null);
        } else if (Intrinsics.areEqual(str, securityFragment.getString(R.string.change_password))) {
            NavHostFragment.findNavController(securityFragment).navigate(R.id.action_securityFragment_to_changePasswordFragment, new Bundle(), null);
        } else if (Intrinsics.areEqual(str, securityFragment.getString(R.string.pincode_for_app))) {
            ActivityResultLauncher<Intent> launcher = securityFragment.pinCodeLauncher;
            Intent intent = new Intent(securityFragment.requireContext(), PincodeActivity.class);
            // The mode depends on the existing state: with a pin already set, the screen opens to
            // deactivate it, and otherwise it opens to create one.
            intent.putExtra("ACTIVITY_MODE", AppProtection.INSTANCE.isPinCodeExists() ? "MODE_DEACTIVATE_PIN" : "MODE_ACTIVATE_PIN");
            launcher.launch(intent);
        }
        return Unit.INSTANCE;
    }
}
