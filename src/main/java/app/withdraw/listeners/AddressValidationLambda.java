/*
 * Validates the withdrawal address each time it is invoked. It reads the address from the
 * fragment's view model, shows or clears an error on the address input, and writes the outcome
 * into the view model's isLoading LiveData, where true means the address passed isValidAddress.
 */
package app.withdraw.listeners;

import android.view.View;

import com.exbito.app.R;

import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.DestinationInfoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddressValidationLambda extends Lambda<Unit> implements Function1<Unit, Unit> {
    public final DestinationInfoFragment fragment;

    public AddressValidationLambda(DestinationInfoFragment destinationInfoFragment) {
        super(1);
        this.fragment = destinationInfoFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Unit unit) {
        Intrinsics.checkNotNullParameter(unit, "it");

        int zero = DestinationInfoFragment.ZERO;
        // The LiveData is fetched before validation, so the single setValue at the end publishes
        // the result whichever branch ran.
        androidx.lifecycle.MutableLiveData<Boolean> isLoading = this.fragment.getViewModel().isLoading;
        String address = this.fragment.getViewModel().withdrawAddress.getValue();
        View view = this.fragment.getView();
        TextInputLayout errorLayout = null;
        TextInputLayout addressLayout;
        // getView is null before the fragment's view exists or after it is destroyed; in that case
        // no error is shown, but the flag is still written.
        if (view != null) {
            addressLayout = (TextInputLayout) view.findViewById(R.id.address);
        } else {
            addressLayout = null;
        }
        // Clearing first means an error from an earlier check never lingers once the address
        // passes.
        if (addressLayout != null) {
            addressLayout.setError(null);
        }
        boolean valid;
        // The address is null while the LiveData has no value; isValidAddress alone decides how
        // that case counts.
        if (!this.fragment.isValidAddress(address)) {
            View view1 = this.fragment.getView();
            if (view1 != null) {
                errorLayout = (TextInputLayout) view1.findViewById(R.id.address);
            }
            if (errorLayout != null) {
                errorLayout.setError(this.fragment.getString(R.string.error_bad_cryptocurrency_address));
            }
            valid = false;
        } else {
            View view1 = this.fragment.getView();
            TextInputLayout validLayout;
            if (view1 != null) {
                validLayout = (TextInputLayout) view1.findViewById(R.id.address);
            } else {
                validLayout = null;
            }
            if (validLayout != null) {
                validLayout.setError(null);
            }
            valid = true;
        }
        isLoading.setValue(valid);

        return Unit.INSTANCE;
    }
}
