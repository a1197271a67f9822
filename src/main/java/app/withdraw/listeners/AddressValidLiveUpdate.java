/*
 * Re-checks the memo tag whenever the fragment fires an event with no payload. It reads the tag
 * from the fragment's view model and stores the validateTag result in that view model's
 * isSubmitting LiveData.
 */
package app.withdraw.listeners;

import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.DestinationInfoFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddressValidLiveUpdate extends Lambda<Unit> implements Function1<Unit, Unit> {
    public final DestinationInfoFragment fragment;

    public AddressValidLiveUpdate(DestinationInfoFragment destinationInfoFragment) {
        super(1);
        this.fragment = destinationInfoFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Unit unit) {
        Intrinsics.checkNotNullParameter(unit, "it");

        int zero = DestinationInfoFragment.ZERO;
        // validateTag receives the tag's current LiveData value, which is null while the LiveData
        // has no value set.
        this.fragment.getViewModel().isSubmitting.setValue(
                this.fragment.validateTag(this.fragment.getViewModel().memoTag.getValue()));

        return Unit.INSTANCE;
    }
}
