/*
 * Handles a tap on a transfer network in the bottom sheet. The chosen network is passed to the
 * view model's selectNetworkAction, and then the sheet's dialog is closed.
 */
package app.withdraw.listeners;

import android.app.Dialog;

import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.TransferNetworkBottomSheetFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NetworkSelectedLambda extends Lambda<Unit> implements Function1<CryptocurrencyNetwork, Unit> {
    public final TransferNetworkBottomSheetFragment fragment;

    public NetworkSelectedLambda(TransferNetworkBottomSheetFragment transferNetworkBottomSheetFragment) {
        super(1);
        this.fragment = transferNetworkBottomSheetFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(CryptocurrencyNetwork cryptocurrencyNetwork) {
        // The network must be non-null; a null argument fails here, before any selection is made.
        Intrinsics.checkNotNullParameter(cryptocurrencyNetwork, "it");
        TransferNetworkBottomSheetFragment transferNetworkBottomSheetFragment = this.fragment;
        int initialStyle = TransferNetworkBottomSheetFragment.INITIAL_STYLE;
        // Selection happens before dismissal, so the view model already holds the new network when
        // the sheet goes away.
        transferNetworkBottomSheetFragment.getViewModel().selectNetworkAction(cryptocurrencyNetwork);
        // getDialog is null when the fragment is not shown as a dialog; in that case only the
        // selection is applied.
        Dialog dialog = this.fragment.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        return Unit.INSTANCE;
    }
}
