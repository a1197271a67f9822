/*
 * Function run when the logout item of the profile list is picked. It records a tracked event with
 * the current time, then opens the logout confirmation dialog.
 */
package app.profile.coroutines;

import io.nordadex.stadroid.profile.presentation.LogoutDialogFragment;
import io.nordadex.stadroid.profile.presentation.ProfileFragment;

import app.ui4.TrackedEvent;
import app.util3.AppHelpers;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

public final class LogoutItemClickAction extends Lambda implements Function1 {
    public final ProfileFragment this$0;

    public LogoutItemClickAction(ProfileFragment profileFragment) {
        super(1);
        this.this$0 = profileFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Pair. This check is the only use of it.
        Intrinsics.checkNotNullParameter((Pair) obj, "position");
        // Uses the profile screen's own dateFormat instead of building a pattern here.
        String formatNow = this.this$0.dateFormat.format(java.util.Calendar.getInstance().getTime());
        AppHelpers.trackEvent(TrackedEvent.EnterLogoutItem, CollectionsKt.listOf(new Pair<>("TimeStamp", formatNow)));
        new LogoutDialogFragment().show(this.this$0.getParentFragmentManager(), (String) null);
        return Unit.INSTANCE;
    }
}
