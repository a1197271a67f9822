/*
 * Function of an action string that opens the email submission bottom sheet when the action is
 * "submitEmail"; any other string is ignored.
 */
package app.kyc.level;

import kotlin.jvm.internal.Lambda;

import io.nordadex.stadroid.kyc.presentation.userkyclevel.UserKycLevelFragment;
import io.nordadex.stadroid.profile.presentation.SubmitEmailBottomSheetFragment;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class SubmitEmailActionHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public final UserKycLevelFragment fragment;

    public SubmitEmailActionHandler(UserKycLevelFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The sheet is shown on the fragment's parent fragment manager with no tag, and its string
        // callback is the shared NoOpStringCallback.
        if (Intrinsics.areEqual(it, "submitEmail")) {
            (new SubmitEmailBottomSheetFragment(NoOpStringCallback.INSTANCE)).show(this.fragment.getParentFragmentManager(), null);
        }

        return Unit.INSTANCE;
    }
}
