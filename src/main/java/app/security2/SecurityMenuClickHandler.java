package app.security2;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.c_2;

import app.util.a_2;

import aw.k_2;

import com.exbito.app.R;

import io.nordadex.stadroid.data.AppProtection;
import io.nordadex.stadroid.more.security.presentation.SecurityFragment;
import io.nordadex.stadroid.ui.PincodeActivity;

import nv.h_2;
import nv.m_2;

import py.b0_2;

import zv.l_2;

/**
 * Sends a tapped security menu item to its screen by comparing the item's string against localized
 * labels.
 */
public final class SecurityMenuClickHandler extends k_2 implements l_2 {
    public final SecurityFragment securityFragment;

    public SecurityMenuClickHandler(SecurityFragment securityFragment) {
        super(1);
        this.securityFragment = securityFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        h_2 pair = (h_2) obj;
        b0_2.h(pair, "item");
        String str = (String) pair.c();
        // Matching is by displayed text, so renaming or retranslating these string resources
        // changes which branch runs; an item matching no label does nothing.
        if (b0_2.b(str, securityFragment.getString(R.string.two_factor_authentication))) {
            a_2.I(securityFragment).o(R.id.action_securityFragment_to_secondFactorFragment, new Bundle(), null);
        } else if (b0_2.b(str, securityFragment.getString(R.string.sessions))) {
            a_2.I(securityFragment).o(R.id.action_securityFragment_to_sessionsFragment, new Bundle(), null);
        } else if (b0_2.b(str, securityFragment.getString(R.string.security_logs))) {
            a_2.I(securityFragment).o(R.id.action_securityFragment_to_securityLogsFragment, new Bundle(), null);
        } else if (b0_2.b(str, securityFragment.getString(R.string.change_password))) {
            a_2.I(securityFragment).o(R.id.action_securityFragment_to_changePasswordFragment, new Bundle(), null);
        } else if (b0_2.b(str, securityFragment.getString(R.string.pincode_for_app))) {
            c_2<Intent> launcher = securityFragment.pinCodeLauncher;
            Intent intent = new Intent(securityFragment.requireContext(), PincodeActivity.class);
            // The pin screen's mode depends on current state: an existing pin opens deactivation,
            // otherwise activation.
            intent.putExtra("ACTIVITY_MODE", AppProtection.INSTANCE.isPinCodeExists() ? "MODE_DEACTIVATE_PIN" : "MODE_ACTIVATE_PIN");
            launcher.a(intent);
        }
        return m_2.a;
    }
}
