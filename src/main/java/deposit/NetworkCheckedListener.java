/*
 * Reacts to a network radio button being checked on the deposit screen. It switches the view
 * model's selected network and puts the address field into its loading state. The loading text
 * also works as a lock: while the address field shows it, any new check is undone by re-checking
 * the network still selected in the view model. A change applies only when the checked id matches
 * a network in the view model's list and differs from the current selection. In that case the
 * renew-address button's visibility is also updated.
 */
package deposit;

import android.view.View;
import android.widget.RadioGroup;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.deposit.DepositFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final View view;
    public final DepositFragment fragment;

    public NetworkCheckedListener(View view, DepositFragment depositFragment) {
        this.view = view;
        this.fragment = depositFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        View view = this.view;
        DepositFragment depositFragment = this.fragment;
        int defaultCode = DepositFragment.DEFAULT_CODE;
        MaterialTextView addressView = (MaterialTextView) view.findViewById(R.id.text_address);
        // While the address is loading, keep the previously selected network checked
        if (Intrinsics.areEqual(addressView != null ? addressView.getText() : null, depositFragment.getString(R.string.loading))) {
            RadioGroup networksGroup = (RadioGroup) view.findViewById(R.id.radio_group_networks);
            if (networksGroup != null) {
                CryptocurrencyNetwork value = depositFragment.getViewModel().selectedNetwork.getValue();
                // With no selected network, the id passed is -1, which clears the radio group.
                networksGroup.check(value != null ? value.getId() : -1);
            }
            return;
        }
        // A null network list means nothing is changed.
        List<CryptocurrencyNetwork> list = (List<CryptocurrencyNetwork>) depositFragment.getViewModel().networks.getValue();
        if (list != null) {
            CryptocurrencyNetwork cryptocurrencyNetwork = null;
            // Linear search for the network whose id equals the checked radio id; if ids repeat,
            // the first match wins.
            for (CryptocurrencyNetwork network : list) {
                if (network.getId() == checkedId) {
                    cryptocurrencyNetwork = network;
                    break;
                }
            }
            // An id with no matching network, or one equal to the current selection, leaves the
            // address and button untouched, so re-checking the same network does not reset the
            // address to loading.
            if (cryptocurrencyNetwork != null && !Intrinsics.areEqual(depositFragment.getViewModel().selectedNetwork.getValue(), cryptocurrencyNetwork)) {
                // The visibility check below re-reads selectedNetwork, so it sees the value set
                // here.
                depositFragment.getViewModel().selectedNetwork.setValue(cryptocurrencyNetwork);
                MaterialTextView textView = (MaterialTextView) view.findViewById(R.id.text_address);
                if (textView != null) {
                    textView.setText(depositFragment.getString(R.string.loading));
                }
                MaterialButton materialButton = (MaterialButton) view.findViewById(R.id.button_renew_address);
                CryptocurrencyNetwork selectedNetwork = depositFragment.getViewModel().selectedNetwork.getValue();
                // Renewal shows only for networks that support it.
                materialButton.setVisibility(selectedNetwork != null && selectedNetwork.getSupportAddressRenewal() ? View.VISIBLE : View.GONE);
            }
        }
    }
}
