/*
 * Click handler for support menu entries, each given as a Pair whose first element is the title
 * shown to the user. The title is matched against the fragment's localized strings for online
 * chat, ticket, phone and email. Each match starts a different action: the live chat activity,
 * navigation to the ticket list, the phone dialer, or an email chooser. A title that matches none
 * of these does nothing, and every path returns Unit.
 */
package app.support2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.widget.SnackbarHelper;

import kotlin.jvm.internal.Lambda;

import com.exbito.app.R;

import io.nordadex.stadroid.more.support.SupportFragment;
import io.nordadex.stadroid.onlinechat.presentation.LiveChatActivity;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import androidx.navigation.fragment.NavHostFragment;

public final class SupportItemClickHandler extends Lambda implements Function1 {
    public final SupportFragment supportFragment;

    public SupportItemClickHandler(SupportFragment fragment) {
        super(1);
        this.supportFragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        Pair pair = (Pair) value;
        Intrinsics.checkNotNullParameter(pair, "item");
        // Only the first element of the pair is read. It is compared with getString results, so
        // titles must come from the same string resources in the current locale.
        String pairTitle = (String) pair.component1();
        String email;
        if (Intrinsics.areEqual(pairTitle, this.supportFragment.getString(R.string.online_chat))) {
            FragmentActivity activity = this.supportFragment.requireActivity();
            Intent chatIntent = new Intent(this.supportFragment.requireContext(), LiveChatActivity.class);
            activity.startActivity(chatIntent);
        } else if (Intrinsics.areEqual(pairTitle, this.supportFragment.getString(R.string.ticket))) {
            NavHostFragment.findNavController(this.supportFragment).navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action_supportFragment_to_ticketListFragment));
        } else if (Intrinsics.areEqual(pairTitle, this.supportFragment.getString(R.string.our_phone))) {
            SupportFragment target = this.supportFragment;
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            target.startActivity((new Intent("android.intent.action.DIAL"))
                    .setData(Uri.parse("tel:" + target.getString(R.string.support_phone_number))));
        } else if (Intrinsics.areEqual(pairTitle, this.supportFragment.getString(R.string.our_email))) {
            SupportFragment current = this.supportFragment;
            Fragment fragment = current;
            email = fragment.getString(R.string.support_email_address);
            String subject = fragment.getString(R.string.support_email_subject);
            int defaultIndex = SupportFragment.DEFAULT_INDEX;

            try {
                Intent emailIntent = new Intent("android.intent.action.SENDTO");
                // The address and subject go both into the mailto URI and into extras; for
                // example, address E and subject S give the URI "mailto:E?subject=S".
                emailIntent.setData(Uri.parse("mailto:" + email + "?subject=" + subject));
                emailIntent.putExtra("android.intent.extra.EMAIL", email);
                emailIntent.putExtra("android.intent.extra.SUBJECT", subject);
                // The chooser, titled with the send_email string, lets the user pick an app. If
                // starting it throws, the catch block shows an error message and the exception
                // does not propagate.
                fragment.startActivity(Intent.createChooser(emailIntent, fragment.getString(R.string.send_email)));
            } catch (Exception e) {
                // The snackbar needs the fragment's view, so when there is no view the error is
                // not shown.
                View view = fragment.getView();
                if (view != null) {
                    String format = fragment.getString(R.string.app_not_found_error);
                    Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.app_not_found_error)");
                    // The app_not_found_error format gets the send_email text as its single
                    // argument.
                    pairTitle = String.format(format, Arrays.copyOf(new Object[]{fragment.getString(R.string.send_email)}, 1));
                    Intrinsics.checkNotNullExpressionValue(pairTitle, "format(this, *args)");
                    SnackbarHelper.show(view, pairTitle);
                }

                return Unit.INSTANCE;
            }
        }

        return Unit.INSTANCE;
    }
}
