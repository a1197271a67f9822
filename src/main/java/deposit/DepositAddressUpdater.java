/*
 * A zero-argument Kotlin function object that refreshes the deposit address on screen and then
 * tells the user to use it once before renewing. When invoked, it reads the current deposit info
 * from the fragment's view model and writes the address into the given view's address text. It
 * then shows an info snackbar on the fragment's view and returns Unit.
 */
package deposit;

import android.view.View;

import kotlin.jvm.internal.Lambda;

import app.widget.SnackbarHelper;

import com.exbito.app.R;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.wallet.data.model.DepositInfo;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.deposit.DepositFragment;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DepositAddressUpdater extends Lambda implements Function0 {
    public final DepositFragment fragment;
    public final View view;

    public DepositAddressUpdater(DepositFragment depositFragment, View view) {
        super(0);
        this.fragment = depositFragment;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        DepositFragment depositFragment = this.fragment;
        int defaultCode = DepositFragment.DEFAULT_CODE;
        // Only a Success result can yield an address. Any other state, or a Success whose response
        // is null, leaves str null, so the address text is set to null.
        Object value = depositFragment.getViewModel().depositInfo.getValue();
        String str = null;
        ApiResult.Success success;
        if (value instanceof ApiResult.Success) {
            success = (ApiResult.Success) value;
        } else {
            success = null;
        }
        if (success != null) {
            DepositInfo depositInfo = (DepositInfo) success.getResponse();
            if (depositInfo != null) {
                str = depositInfo.getAddress();
            }
        }
        MaterialTextView textView = (MaterialTextView) this.view.findViewById(R.id.text_address);
        if (textView != null) {
            textView.setText(str);
        }
        View requireView = this.fragment.requireView();
        SnackbarHelper.showInfo(requireView, this.fragment.getString(R.string.use_your_address_at_least_once_before_renew));
        return Unit.INSTANCE;
    }
}
