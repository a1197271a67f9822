/*
 * Function that records a tracked profile-update event. Its UserState property is the profile
 * screen's selectedIconRes, written as text.
 */
package app.profile.coroutines;

import io.nordadex.stadroid.profile.presentation.ProfileFragment;

import app.util.AppHelpers;
import app.ui4.TrackedEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateOnProfileAction extends Lambda implements Function0 {
    public final ProfileFragment this$0;

    public UpdateOnProfileAction(ProfileFragment profileFragment) {
        super(0);
        this.this$0 = profileFragment;
    }

    @Override
    public final Object invoke() {
        TrackedEvent event = TrackedEvent.EnterUpdateOnProfile;
        // No timestamp is sent with this event, only the UserState pair.
        AppHelpers.emitPair("UserState", String.valueOf(this.this$0.selectedIconRes), event);
        return Unit.INSTANCE;
    }
}
