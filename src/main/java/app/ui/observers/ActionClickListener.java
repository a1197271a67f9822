/*
 * Click handler shared by two screens and chosen by kind. Kind 0 moves the login screen's captcha
 * to the next provider in the captured list and resets the login state. Any other kind asks the
 * address list adapter's listener to remove the captured address. The three Object fields hold the
 * captured values, and their types depend on kind, so a kind that does not match its arguments
 * fails with a ClassCastException on the first click, not when the listener is built.
 */
package app.ui.observers;

import android.view.View;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import addressbook.AddressListAdapter;
import app.common.status.AddressAction;
import app.ui4.CaptchaVerifier;
import io.nordadex.stadroid.authentication.login.LoginFragment;
import io.nordadex.stadroid.ui.widget.Captcha;
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyAddress;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 means captcha switching, and any other value means address
     * removal.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                List captchaProviders = (List) this.first;
                View view2 = (View) this.second;
                LoginFragment this$0 = (LoginFragment) this.third;
                int i = LoginFragment.initialStage;
                Intrinsics.checkNotNullParameter(captchaProviders, "$captchaProviders");
                Intrinsics.checkNotNullParameter(view2, "$view");
                Intrinsics.checkNotNullParameter(this$0, "this$0");

                // switch to the next captcha provider, wrapping around at the end of the list
                int indexOf = captchaProviders.indexOf(((Captcha) view2.findViewById(R.id.captcha)).getCaptchaProvider());
                // The remainder is never negative because indexOf is at least -1, so the masked
                // correction term adds nothing. With 3 providers and the current one at index 2,
                // the next index is 3 % 3 = 0. A provider missing from the list (index -1)
                // restarts at index 0.
                int size = captchaProviders.size();
                ((Captcha) view2.findViewById(R.id.captcha)).setCaptchaProvider((CaptchaVerifier.CaptchaProvider) captchaProviders.get(((indexOf + 1) % size) + (size & ((((indexOf + 1) % size) ^ size) & ((-((indexOf + 1) % size)) | ((indexOf + 1) % size))) >> 31)));

                ((MaterialButton) view2.findViewById(R.id.login)).setEnabled(false);
                // After the provider changes, the form is left not ready: the login button is
                // disabled and the view model's TOTP loading flag is cleared.
                this$0.getViewModel().isTotpLoading.setValue(false);

                return;
            default:
                AddressListAdapter this$02 = (AddressListAdapter) this.first;
                CryptocurrencyAddress item = (CryptocurrencyAddress) this.second;
                AddressListAdapter.AddressViewHolder this$1 = (AddressListAdapter.AddressViewHolder) this.third;
                int i2 = AddressListAdapter.AddressViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(this$1, "this$1");
                kotlin.jvm.functions.Function3 listener = this$02.listener;
                if (listener != null) {
                    // The adapter position is read at click time, not bind time, so it reflects
                    // any moves since the holder was bound. With no listener set, the click does
                    // nothing.
                    listener.invoke(item, AddressAction.Remove, this$1.getAbsoluteAdapterPosition());
                }
                return;
        }
    }

    /**
     * Arguments come in the order first, second, third and then kind, unlike the order the fields
     * are declared in.
     */
    public ActionClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
