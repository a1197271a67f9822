/*
 * Binds a withdrawal confirmation screen to a WithdrawViewModel. It shows the shortened address,
 * the amount, the quoteInfo value, the network name and an optional memo. The constructor hands
 * seven tagged views to the base class and calls invalidateAll. setViewModel and onFieldChange
 * each OR one bit into dirtyFlags: 1 quoteInfo, 2 selectedNetwork, 4 amount, 8 withdrawAddress, 16
 * selectedCurrency, 32 memoTag, 64 view model, 128 full refresh. executeBindings snapshots and
 * clears them, reads only the LiveData its bits need, and writes only the views whose inputs
 * changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.exbito.app.R;
import com.google.android.material.textview.MaterialTextView;

import app.ui3.BindingAdapters;
import app.ui3.BindingAdaptersKt;
import app.ui3.CoinUtilsKt;
import chain.ChainNames;

import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel;

import java.math.BigDecimal;

public final class WithdrawConfirmBinding extends FragmentWithdrawConfirmationBindingBase {

    public long dirtyFlags = -1L;

    public WithdrawConfirmBinding(DataBindingComponent bindingComponent, View view) {
        // The 16 slots hold the root layout in slot 0, the tagged views given to the base class in
        // slots 1 to 7, and the views from viewIdMap in slots 8 to 15.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, null, viewIdMap));
    }

    private WithdrawConfirmBinding(DataBindingComponent bindingComponent, View view, Object[] o) {
        super(bindingComponent, view,
                (TextView) o[2],
                (TextView) o[5],
                (TextView) o[3],
                (TextView) o[6],
                (ConstraintLayout) o[7],
                (TextView) o[4],
                (TextView) o[1]);

        View emailOtpInput = (View) o[9];
        MaterialTextView enterCodesTip = (MaterialTextView) o[15];
        TextView labelAddress = (TextView) o[12];
        TextView labelAmount = (TextView) o[13];
        MaterialTextView labelNetworkFee = (MaterialTextView) o[14];
        TextView labelTransferNetwork = (TextView) o[11];
        ConstraintLayout reviewSection = (ConstraintLayout) o[10];
        View twoFactorCode = (View) o[8];
        // mapBindings has already found these views through their binding tags, so the tags are
        // cleared once the references are held.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.addressText.setTag(null);
        ConstraintLayout root = (ConstraintLayout) o[0];
        root.setTag(null);
        this.amountText.setTag(null);
        this.rootLayout.setTag(null);
        this.memoText.setTag(null);
        this.networkText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Bit 128 lies in every write mask, so the first pass reads every LiveData and fills every
        // view.
        invalidateAll();
    }

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.two_factor_code, 8);
        viewIdMap.put(R.id.email_otp_input, 9);
        viewIdMap.put(R.id.review_section, 10);
        viewIdMap.put(R.id.label_transfer_network, 11);
        viewIdMap.put(R.id.label_address, 12);
        viewIdMap.put(R.id.label_amount, 13);
        viewIdMap.put(R.id.label_network_fee, 14);
        viewIdMap.put(R.id.enter_codes_tip, 15);
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Snapshotting under the lock keeps any bit set during this pass for the next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        WithdrawViewModel viewModel = this.viewModel;

        BigDecimal quoteInfo_obj;
        String networkName;
        BigDecimal amount_obj;
        String address_obj;
        Currency currency_obj;
        String symbol_obj;
        String memoTag_obj;
        int memoVisibility;

        // Each bit of the mask stands for one observed LiveData or variable that changed.
        if ((0xffL & flags) != 0L) {

            // 0xd1 is quoteInfo plus selected currency, view model and full refresh, because
            // amountText formats the quote value with the currency.
            if ((flags & 0xd1L) != 0L) {
                LiveData quoteInfo = viewModel != null ? viewModel.quoteInfo : null;
                // Local field ids 0 to 5 used here match the onFieldChange cases and bits 1, 2, 4,
                // 8, 16 and 32 in that order.
                updateLiveDataRegistration(0, quoteInfo);
                quoteInfo_obj = quoteInfo != null ? (BigDecimal) quoteInfo.getValue() : null;
            } else {
                quoteInfo_obj = null;
            }

            if ((flags & 0xc2L) != 0L) {
                LiveData selectedNetwork = viewModel != null ? viewModel.selectedNetwork : null;
                updateLiveDataRegistration(1, selectedNetwork);

                CryptocurrencyNetwork networkInfo = selectedNetwork != null ? (CryptocurrencyNetwork) selectedNetwork.getValue() : null;
                // The selected network's chain is mapped to a string resource id, which is then
                // resolved with the root view's context.
                int chainNameRes = ChainNames.localizeChainResource(
                        networkInfo != null ? networkInfo.getChain() : null);
                networkName = getRoot().getContext().getString(chainNameRes);
            } else {
                networkName = null;
            }

            if ((flags & 0xd4L) != 0L) {
                LiveData amount = viewModel != null ? viewModel.amount : null;
                updateLiveDataRegistration(2, amount);
                amount_obj = amount != null ? (BigDecimal) amount.getValue() : null;
            } else {
                amount_obj = null;
            }

            if ((flags & 0xc8L) != 0L) {
                LiveData withdrawAddress = viewModel != null ? viewModel.withdrawAddress : null;
                updateLiveDataRegistration(3, withdrawAddress);
                // The address is shortened by CoinUtilsKt.shortenText and later shown in
                // titleText.
                address_obj = CoinUtilsKt.shortenText(
                        withdrawAddress != null ? (String) withdrawAddress.getValue() : null);
            } else {
                address_obj = null;
            }

            // 0xd5 is the union of 0xd1 and 0xd4, the two writes that format an amount with the
            // currency. For example, a currency change (16) passes all three masks: quoteInfo,
            // amount and currency are read, and both amountText and subtitleText are rewritten,
            // while address, network and memo are skipped.
            if ((flags & 0xd5L) != 0L) {
                LiveData selectedCurrency = viewModel != null ? viewModel.selectedCurrency : null;
                updateLiveDataRegistration(4, selectedCurrency);

                currency_obj = selectedCurrency != null ? (Currency) selectedCurrency.getValue() : null;
                symbol_obj = currency_obj != null ? currency_obj.getSymbol() : null;
            } else {
                currency_obj = null;
                symbol_obj = null;
            }

            long memoFlags = flags & 0xe0L;
            if (memoFlags != 0L) {
                LiveData memoTag = viewModel != null ? viewModel.memoTag : null;
                updateLiveDataRegistration(5, memoTag);

                memoTag_obj = memoTag != null ? (String) memoTag.getValue() : null;

                int hasMemo;
                if (memoTag_obj != null) {
                    hasMemo = 1;
                } else {
                    hasMemo = 0;
                }

                // Records which case held in the local flags: bit 512 when a memo is present, 256
                // when it is absent.
                if (memoFlags != 0L) {
                    if (hasMemo != 0) {
                        flags |= 512L;
                    } else {
                        flags |= 256L;
                    }
                }

                // 0 is View.VISIBLE and 8 is View.GONE. A null memo hides both memoText and
                // addressText, while an empty string still shows them.
                memoVisibility = hasMemo != 0 ? 0 : 8;
            } else {
                memoTag_obj = null;
                memoVisibility = 0;
            }
        } else {
            memoTag_obj = null;
            quoteInfo_obj = null;
            networkName = null;
            memoVisibility = 0;
            amount_obj = null;
            currency_obj = null;
            address_obj = null;
            symbol_obj = null;
        }

        if ((flags & 0xc8L) != 0L) {
            BindingAdapters.setText(this.titleText, address_obj);
        }

        // For example, an amount change (4) passes 0xd4 and 0xd5 only, so amount and currency are
        // read and subtitleText alone is rewritten.
        if ((flags & 0xd4L) != 0L) {
            BindingAdaptersKt.setAmountWithCurrency(
                    this.subtitleText,
                    amount_obj,
                    currency_obj,
                    null,
                    symbol_obj);
        }

        // addressText's visibility follows the memo value, not the address.
        if ((flags & 0xe0L) != 0L) {
            this.addressText.setVisibility(memoVisibility);
            BindingAdapters.setText(this.memoText, memoTag_obj);
            this.memoText.setVisibility(memoVisibility);
        }

        if ((flags & 0xd1L) != 0L) {
            BindingAdaptersKt.setAmountWithCurrency(
                    this.amountText,
                    quoteInfo_obj,
                    currency_obj,
                    null,
                    symbol_obj);
        }

        if ((flags & 0xc2L) != 0L) {
            BindingAdapters.setText(this.networkText, networkName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 128 replaces the -1 start value and, being in every mask, forces a full first pass.
            dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int v) {
        // v is the field id; only id 0 marks the binding dirty and returns true, which lets the
        // library schedule a rebind.
        boolean statusNum = v == 0;
        LiveData data;
        androidx.lifecycle.MutableLiveData liveData;
        boolean result;

        switch (i) {
            case 0:
                data = (LiveData) obj;
                if (statusNum) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    return true;
                }

                return false;
            case 1:
                result = statusNum;
                // Cases 1 to 5 need the observed object to be a MutableLiveData, or null, for this
                // cast to succeed.
                liveData = (androidx.lifecycle.MutableLiveData) obj;
                if (result) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                    }
                    return true;
                }

                return false;
            case 2:
                result = statusNum;
                liveData = (androidx.lifecycle.MutableLiveData) obj;
                if (result) {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                    }
                    return true;
                }

                return false;
            case 3:
                liveData = (androidx.lifecycle.MutableLiveData) obj;
                if (statusNum) {
                    synchronized (this) {
                        dirtyFlags |= 8L;
                    }
                    return true;
                }

                return false;

            case 4:
                liveData = (androidx.lifecycle.MutableLiveData) obj;
                if (statusNum) {
                    synchronized (this) {
                        dirtyFlags |= 16L;
                    }
                    return true;
                }

                return false;

            case 5:
                liveData = (androidx.lifecycle.MutableLiveData) obj;
                if (statusNum) {
                    synchronized (this) {
                        dirtyFlags |= 32L;
                    }
                    return true;
                }

                return false;
        }

        return false;
    }

    @Override
    public final void setViewModel(WithdrawViewModel withdrawViewModel) {
        viewModel = withdrawViewModel;
        synchronized (this) {
            // 64 is in every mask, so a new view model re-registers all six LiveData and rewrites
            // every view.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(39);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 39 is the id setViewModel reports through notifyPropertyChanged; any other id returns
        // false.
        if (39 == variableId) { setViewModel((WithdrawViewModel) variable); return true; }
        return false;
    }
}
