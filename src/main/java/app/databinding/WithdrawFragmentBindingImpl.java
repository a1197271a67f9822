/*
 * Binds a WithdrawViewModel to the withdraw form's text views by watching six of its LiveData
 * fields. Each field has a local id from 0 to 5 and a dirty bit of the same number; setViewModel
 * sets bit 6 and invalidateAll sets bit 7. onFieldChange marks the bit of whichever LiveData
 * fired, and requestRebind schedules executeBindings. That pass takes and clears the flags,
 * re-reads values, re-registers observers and writes only the views whose mask overlaps the taken
 * bits. Every mask includes bits 6 and 7, so a new view model or full invalidation refreshes all
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.exbito.app.R;
import com.google.android.material.textview.MaterialTextView;

import app.ui3.BindingAdapters;
import chain.ChainNames;
import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel;
import app.ui3.BindingAdaptersKt;
import app.ui3.CoinUtilsKt;

import java.math.BigDecimal;

public final class WithdrawFragmentBindingImpl extends WithdrawFormBindingBase  {

    /**
     * Maps each listed view id to its slot, 7 to 16, in the array mapBindings returns;
     * executeBindings writes none of these views, while slots below 7 come from the layout's
     * binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.label_transfer_network, 7);
        sViewsWithIds.put(R.id.label_address, 8);
        sViewsWithIds.put(R.id.label_amount, 9);
        sViewsWithIds.put(R.id.label_network_fee, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.check_save_address, 12);
        sViewsWithIds.put(R.id.input_address_name, 13);
        sViewsWithIds.put(R.id.text_address_name, 14);
        sViewsWithIds.put(R.id.group_save_address, 15);
        sViewsWithIds.put(R.id.submit_button, 16);
    }

    // The dialog's own submit button (WithdrawAmountFragment.showConfirmDialog)
    public final com.google.android.material.button.MaterialButton submitButton;

    public WithdrawFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 is the total slot count, one past the highest index in sViewsWithIds; the null
        // argument means no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private WithdrawFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (CheckBox) bindings[12]
            , (Group) bindings[15]
            , (TextInputLayout) bindings[13]
            , (MaterialTextView) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (EditText) bindings[14]
            , (TextView) bindings[1]
            );
        this.submitButton = (com.google.android.material.button.MaterialButton) bindings[16];
        // Clears the layout tags on the bound views once mapBindings has used them to find the
        // views.
        this.balanceText.setTag(null);
        this.availableText.setTag(null);
        this.symbolText.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.minText.setTag(null);
        this.feeText.setTag(null);
        this.maxText.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can return it.
        root.setTag(R.id.dataBinding, this);
        // Forces the first full bind: bit 7 is in every mask, so all six written views get their
        // initial values.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left means an invalidation, a new view model or a field change has not yet
            // been applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(WithdrawViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 6 is in every mask, so the next pass reads all six LiveData fields from the new
            // object and moves each observer registration onto it.
            mDirtyFlags |= 0x40L;
        }
        // 39 is the same variable id that setVariable accepts.
        notifyPropertyChanged(39);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the first argument of each updateLiveDataRegistration call in
        // executeBindings: 0 is quoteInfo and so on up to 5 for memoTag. An unknown id returns
        // false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQuoteInfo((LiveData<BigDecimal>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedNetwork((androidx.lifecycle.MutableLiveData<CryptocurrencyNetwork>) object, fieldId);
            case 2 :
                return onChangeViewModelAmount((androidx.lifecycle.MutableLiveData<BigDecimal>) object, fieldId);
            case 3 :
                return onChangeViewModelWithdrawAddress((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelSelectedCurrency((androidx.lifecycle.MutableLiveData<Currency>) object, fieldId);
            case 5 :
                return onChangeViewModelMemoTag((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQuoteInfo(LiveData<BigDecimal> ViewModelQuoteInfo, int fieldId) {
        // LiveData changes arrive with field id 0; marking the bit and returning true lets the
        // base class schedule a rebind. The other five handlers follow the same pattern with their
        // own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedNetwork(androidx.lifecycle.MutableLiveData<CryptocurrencyNetwork> ViewModelSelectedNetwork, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmount(androidx.lifecycle.MutableLiveData<BigDecimal> ViewModelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWithdrawAddress(androidx.lifecycle.MutableLiveData<String> ViewModelWithdrawAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedCurrency(androidx.lifecycle.MutableLiveData<Currency> ViewModelSelectedCurrency, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMemoTag(androidx.lifecycle.MutableLiveData<String> ViewModelMemoTag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a change during this pass sets fresh
        // bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every block of this pass uses the same view model even if
        // setViewModel runs meanwhile.
        WithdrawViewModel viewModel = this.viewModel;
        BigDecimal quoteInfoValue;
        String selectedNetworkName;
        BigDecimal amountValue;
        String shortenedWithdrawAddress;
        Currency selectedCurrencyValue;
        String selectedCurrencySymbol;
        String memoTagValue;
        int memoTagVisibility;
        // 0xff covers bits 0 to 7; every later mask lies inside it, so with none set all values
        // stay null and no view is written.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xd1 is bits 0, 4, 6 and 7. quoteInfo is re-read when selectedCurrency changes too,
            // because minText shows both together.
            if ((dirtyFlags & 0xd1L) != 0) {
                LiveData quoteInfo;
                if (viewModel != null) {
                    quoteInfo = viewModel.quoteInfo;
                } else {
                    quoteInfo = null;
                }
                // Moves observer slot 0 to the current LiveData, or drops it when the view model
                // or field is null, so later changes reach onFieldChange with id 0.
                updateLiveDataRegistration(0, quoteInfo);
                if (quoteInfo != null) {
                    quoteInfoValue = (BigDecimal) quoteInfo.getValue();
                } else {
                    quoteInfoValue = null;
                }
            } else {
                quoteInfoValue = null;
            }

            // 0xc2 is bits 1, 6 and 7, because the network name depends on selectedNetwork alone.
            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData selectedNetwork;
                if (viewModel != null) {
                    selectedNetwork = viewModel.selectedNetwork;
                } else {
                    selectedNetwork = null;
                }
                updateLiveDataRegistration(1, selectedNetwork);
                CryptocurrencyNetwork selectedNetworkValue;
                if (selectedNetwork != null) {
                    selectedNetworkValue = (CryptocurrencyNetwork) selectedNetwork.getValue();
                } else {
                    selectedNetworkValue = null;
                }
                // With no network selected, null is passed as the chain, and the returned string
                // resource is resolved against the root view's context.
                int chainNameRes = ChainNames.localizeChainResource(selectedNetworkValue != null ? selectedNetworkValue.getChain() : null);
                selectedNetworkName = getRoot().getContext().getString(chainNameRes);
            } else {
                selectedNetworkName = null;
            }

            // 0xd4 is bits 2, 4, 6 and 7, because availableText combines the amount with the
            // currency.
            if ((dirtyFlags & 0xd4L) != 0) {
                LiveData amount;
                if (viewModel != null) {
                    amount = viewModel.amount;
                } else {
                    amount = null;
                }
                updateLiveDataRegistration(2, amount);
                if (amount != null) {
                    amountValue = (BigDecimal) amount.getValue();
                } else {
                    amountValue = null;
                }
            } else {
                amountValue = null;
            }

            // 0xc8 is bits 3, 6 and 7; a null address is still passed to shortenText, which
            // decides the text shown.
            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData withdrawAddress;
                if (viewModel != null) {
                    withdrawAddress = viewModel.withdrawAddress;
                } else {
                    withdrawAddress = null;
                }
                updateLiveDataRegistration(3, withdrawAddress);
                shortenedWithdrawAddress = CoinUtilsKt.shortenText(withdrawAddress != null ? (String) withdrawAddress.getValue() : null);
            } else {
                shortenedWithdrawAddress = null;
            }

            // 0xd5 is bits 0, 2, 4, 6 and 7, the union of the quote and amount masks. The currency
            // and its symbol are therefore fresh whenever minText or availableText is rewritten.
            // For example, a change to amount alone (0x4) still reloads them here.
            if ((dirtyFlags & 0xd5L) != 0) {
                LiveData selectedCurrency;
                if (viewModel != null) {
                    selectedCurrency = viewModel.selectedCurrency;
                } else {
                    selectedCurrency = null;
                }
                updateLiveDataRegistration(4, selectedCurrency);
                if (selectedCurrency != null) {
                    selectedCurrencyValue = (Currency) selectedCurrency.getValue();
                } else {
                    selectedCurrencyValue = null;
                }
                if (selectedCurrencyValue != null) {
                    selectedCurrencySymbol = selectedCurrencyValue.getSymbol();
                } else {
                    selectedCurrencySymbol = null;
                }
            } else {
                selectedCurrencyValue = null;
                selectedCurrencySymbol = null;
            }

            // 0xe0 is bits 5, 6 and 7; a null memo hides symbolText and feeText, while any
            // non-null value shows both.
            if ((dirtyFlags & 0xe0L) != 0) {
                LiveData memoTag;
                if (viewModel != null) {
                    memoTag = viewModel.memoTag;
                } else {
                    memoTag = null;
                }
                updateLiveDataRegistration(5, memoTag);
                if (memoTag != null) {
                    memoTagValue = (String) memoTag.getValue();
                } else {
                    memoTagValue = null;
                }
                boolean hasMemoTag = memoTagValue != null;
                if ((dirtyFlags & 0xe0L) != 0) {
                    dirtyFlags |= hasMemoTag ? 0x200L : 0x100L;
                }
                memoTagVisibility = hasMemoTag ? View.VISIBLE : View.GONE;
            } else {
                memoTagValue = null;
                // This 0 is only a placeholder: the visibility is applied solely under mask 0xe0,
                // and whenever those bits are set the branch above has computed it.
                memoTagVisibility = 0;
            }
        } else {
            // Reached only when no bit from 0 to 7 is set, so none of the writes below run.
            memoTagValue = null;
            quoteInfoValue = null;
            selectedNetworkName = null;
            memoTagVisibility = 0;
            amountValue = null;
            selectedCurrencyValue = null;
            shortenedWithdrawAddress = null;
            selectedCurrencySymbol = null;
        }
        // Each write repeats the mask of the block that computed its inputs, so a view is touched
        // only when one of those inputs or bit 6 or 7 changed.
        if ((dirtyFlags & 0xc8L) != 0) {
            // balanceText shows the shortened withdraw address.
            BindingAdapters.setText(this.balanceText, shortenedWithdrawAddress);
        }
        if ((dirtyFlags & 0xd4L) != 0) {
            // availableText gets the amount with the selected currency and its symbol; the fourth
            // argument is always null here.
            BindingAdaptersKt.setAmountWithCurrency(this.availableText, amountValue, selectedCurrencyValue, null, selectedCurrencySymbol);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // The same visibility is applied to symbolText and feeText, so the two appear and
            // disappear together with the memo.
            this.symbolText.setVisibility(memoTagVisibility);
            BindingAdapters.setText(this.feeText, memoTagValue);
            this.feeText.setVisibility(memoTagVisibility);
        }
        if ((dirtyFlags & 0xd1L) != 0) {
            // minText gets the quote value with the same currency and symbol used for
            // availableText.
            BindingAdaptersKt.setAmountWithCurrency(this.minText, quoteInfoValue, selectedCurrencyValue, null, selectedCurrencySymbol);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // maxText shows the network name resolved above.
            BindingAdapters.setText(this.maxText, selectedNetworkName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.quoteInfo
        flag 1 (0x2L): viewModel.selectedNetwork
        flag 2 (0x4L): viewModel.amount
        flag 3 (0x8L): viewModel.withdrawAddress
        flag 4 (0x10L): viewModel.selectedCurrency
        flag 5 (0x20L): viewModel.memoTag
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.memoTag.getValue() == null
        flag 9 (0x200L): viewModel.memoTag.getValue() != null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 39, the view model, is accepted; any other id returns false and changes
        // nothing.
        if (39 == variableId) { setViewModel((WithdrawViewModel) variable); return true; }
        return false;
    }
}
