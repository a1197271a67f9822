/*
 * Binds the withdraw amount form to WithdrawViewModel in both directions. executeBindings reads
 * the model's LiveData and registers each one in its own local slot, 0 to 6. It then writes the
 * amount field, the agreement checkbox, and three labels for the address, memo tag and network.
 * The two InverseBindingListeners copy edits in the amount field and checkbox back into the model.
 * Bits 0x1 to 0x40 follow the seven LiveData, 0x80 follows the view model and 0x100 a full
 * invalidate, and only 0x100 attaches the listeners. Clicks reach _internalCallbackOnClick through
 * ClickListener ids 1 and 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.ui.Event;

import app.ui3.BindingAdapters;
import callback.ClickListener;
import chain.ChainNames;
import app.ui3.BindingAdaptersKt;
import app.ui3.CoinUtilsKt;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel;

import java.math.BigDecimal;

import kotlin.Unit;

public final class WithdrawFragmentBinding extends FragmentWithdrawAmountBindingBase implements ClickListener.ClickHandler {
    /**
     * Slots 8 to 22 are located by view id; the constructor only uses slots 0 to 7.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Attached to the amount field only in a pass where bit 0x100 is set.
     */
    public InverseBindingListener amountListener;
    /**
     * Attached to the checkbox in the same 0x100 pass as the amount listener.
     */
    public InverseBindingListener checkedListener;
    /**
     * Bits are 0x1 withdrawAddress, 0x2 selectedCurrency, 0x4 memoTag, 0x8 isAgreed, 0x10
     * selectedNetwork, 0x20 isFormEnabled, 0x40 amount, 0x80 viewModel and 0x100 full invalidate.
     */
    public long dirtyFlags;
    /**
     * Id 1, set on the submit button.
     */
    public final ClickListener withdrawClickListener;
    /**
     * Id 2, set on the max button.
     */
    public final ClickListener maxClickListener;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.address_and_tag_title, 8);
        viewIdMap.put(R.id.review_section, 9);
        viewIdMap.put(R.id.transfer_network_review, 10);
        viewIdMap.put(R.id.address_tag_review, 11);
        viewIdMap.put(R.id.loadingView, 12);
        viewIdMap.put(R.id.emailNotice, 13);
        viewIdMap.put(R.id.emailNoticeTitle, 14);
        viewIdMap.put(R.id.emailDescription, 15);
        viewIdMap.put(R.id.submitEmail, 16);
        viewIdMap.put(R.id.amountInputLayout, 17);
        viewIdMap.put(R.id.amount, 18);
        viewIdMap.put(R.id.commissionLayout, 19);
        viewIdMap.put(R.id.label_commission, 20);
        viewIdMap.put(R.id.amount_commission, 21);
        viewIdMap.put(R.id.commissionLoadingView, 22);
    }

    public WithdrawFragmentBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, (ViewDataBinding.IncludedLayouts) null, WithdrawFragmentBinding.viewIdMap));
    }

    private WithdrawFragmentBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (TextInputEditText) bindings[6], (MaterialButton) bindings[5], (MaterialButton) bindings[2], (CheckBox) bindings[7], (MaterialTextView) bindings[3], (MaterialTextView) bindings[4], (MaterialTextView) bindings[1]);
        this.amountListener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                // The field is parsed before the null checks, so it is read even when no model
                // exists to receive it.
                final BigDecimal amountValue = BindingAdaptersKt.getDecimalValue(WithdrawFragmentBinding.this.amountInput);
                final WithdrawViewModel viewModel = WithdrawFragmentBinding.this.viewModel;
                boolean b;
                // With no view model, or with a model whose amount LiveData is null, the edited
                // value is dropped.
                if (viewModel != null) {
                    b = true;
                }
                else {
                    b = false;
                }
                if (b) {
                    final MutableLiveData<BigDecimal> amount = viewModel.amount;
                    boolean b2;
                    if (amount == null) {
                        b2 = false;
                    }
                    else {
                        b2 = true;
                    }
                    if (b2) {
                        // This write fires the amount observer, which sets bit 0x40, so the next
                        // pass calls setAmountText with this same value.
                        amount.setValue(amountValue);
                    }
                }
            }
        };
        this.checkedListener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                // The checked state goes into viewModel.isAgreed, or nowhere if the model or that
                // LiveData is missing.
                final boolean agreedValue = WithdrawFragmentBinding.this.checkBox.isChecked();
                final WithdrawViewModel viewModel = WithdrawFragmentBinding.this.viewModel;
                boolean b;
                if (viewModel != null) {
                    b = true;
                }
                else {
                    b = false;
                }
                if (b) {
                    final MutableLiveData<Boolean> isAgreed = viewModel.isAgreed;
                    boolean b2;
                    if (isAgreed == null) {
                        b2 = false;
                    }
                    else {
                        b2 = true;
                    }
                    if (b2) {
                        // The observer then sets bit 0x8; on the next pass the box already
                        // matches, so setChecked is skipped.
                        isAgreed.setValue(agreedValue);
                    }
                }
            }
        };
        // Replaced by 0x100 in invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        this.amountInput.setTag((Object)null);
        this.maxButton.setTag((Object)null);
        this.submitButton.setTag((Object)null);
        ((ConstraintLayout) bindings[0]).setTag((Object)null);
        this.checkBox.setTag((Object)null);
        this.feeLabel.setTag((Object)null);
        this.totalLabel.setTag((Object)null);
        this.balanceLabel.setTag((Object)null);
        root.setTag(R.id.dataBinding, (Object)this);
        // Ids 1 and 2 are the values _internalCallbackOnClick switches on.
        this.withdrawClickListener = new ClickListener(this, 1);
        this.maxClickListener = new ClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(final int n) {
        // b starts true and turns false only when the view model is null, so a click before
        // setViewModel does nothing.
        boolean b = true;
        // Id 1 (submit) posts a showNetworkError event, id 2 (max) posts showAmountError, and any
        // other id is ignored.
        if (n != 1) {
            if (n == 2) {
                final WithdrawViewModel viewModel = this.viewModel;
                if (viewModel == null) {
                    b = false;
                }
                if (b) {
                    viewModel.showAmountError.setValue(new Event<>(Unit.INSTANCE));
                }
            }
        }
        else {
            final WithdrawViewModel viewModel2 = this.viewModel;
            if (viewModel2 == null) {
                b = false;
            }
            if (b) {
                viewModel2.showNetworkError.setValue(new Event<>(Unit.INSTANCE));
            }
        }
    }

    @Override
    public final void executeBindings() {
        int visibility = 0;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final WithdrawViewModel viewModel = this.viewModel;
        boolean isFormEnabledValue = false;
        String feeAmount = null;
        Currency selectedCurrencyValue = null;
        String memoTag = null;
        boolean isAgreedValue = false;
        String networkName = null;
        BigDecimal amountValue = null;
        // 0x1FF covers bits 0x1 through 0x100, and every view write below is guarded by a subset
        // of it, so with none of these bits set nothing is written.
        if ((dirtyFlags & 0x1FF) != 0x0L) {
            LiveData<String> withdrawAddress = null;
            // 0x181 means the address LiveData changed, the model was replaced, or a full
            // invalidate happened.
            if ((dirtyFlags & 0x181) != 0x0L) {
                if (viewModel != null) {
                    withdrawAddress = viewModel.withdrawAddress;
                }
                // Ties slot 0 to this LiveData, so its later changes come back through
                // onFieldChange as case 0.
                this.updateLiveDataRegistration(0, withdrawAddress);
                final String shortenedAddress = CoinUtilsKt.shortenText((withdrawAddress == null) ? null : withdrawAddress.getValue());
                // The shortened address is formatted into selected_address_placeholder and shown
                // in feeLabel.
                feeAmount = String.format(this.feeLabel.getResources().getString(R.string.selected_address_placeholder), shortenedAddress);
            }
            // 0x1E2 groups three LiveData because setAmountText needs the amount, the currency and
            // the enabled state together, so a change to any one of them reads all three again.
            if ((dirtyFlags & 0x1E2) != 0x0L) {
                LiveData<Currency> selectedCurrency = null;
                LiveData<Boolean> isFormEnabled = null;
                LiveData<BigDecimal> amount = null;
                if (viewModel != null) {
                    selectedCurrency = viewModel.selectedCurrency;
                    isFormEnabled = viewModel.isFormEnabled;
                    amount = viewModel.amount;
                }
                this.updateLiveDataRegistration(1, selectedCurrency);
                this.updateLiveDataRegistration(5, isFormEnabled);
                this.updateLiveDataRegistration(6, amount);
                if (selectedCurrency != null) {
                    selectedCurrencyValue = selectedCurrency.getValue();
                }
                Boolean value = null;
                if (isFormEnabled != null) {
                    value = isFormEnabled.getValue();
                }
                if (amount != null) {
                    amountValue = amount.getValue();
                }
                // safeUnbox turns a null Boolean into false, so false is passed to setAmountText
                // until isFormEnabled holds a value.
                isFormEnabledValue = ViewDataBinding.safeUnbox(value);
            }
            if ((dirtyFlags & 0x184) != 0x0L) {
                LiveData<String> memoTag2 = null;
                if (viewModel != null) {
                    memoTag2 = viewModel.memoTag;
                }
                this.updateLiveDataRegistration(2, memoTag2);
                String format = null;
                String value2;
                if (memoTag2 != null) {
                    value2 = memoTag2.getValue();
                }
                else {
                    value2 = null;
                }
                // Formatted even when the tag is null; a null tag only changes the visibility set
                // below.
                format = String.format(this.totalLabel.getResources().getString(R.string.selected_tag_placeholder), value2);
                final boolean b = value2 != null;
                if ((dirtyFlags & 0x184) != 0x0L) {
                    if (b) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // 8 is View.GONE: with no memo tag totalLabel is hidden, while any non-null tag,
                // even an empty string, leaves it visible (0).
                if (!b) {
                    visibility = 8;
                }
                memoTag = format;
            }
            if ((dirtyFlags & 0x188) != 0x0L) {
                LiveData<Boolean> isAgreed = null;
                if (viewModel != null) {
                    isAgreed = viewModel.isAgreed;
                }
                this.updateLiveDataRegistration(3, isAgreed);
                // A null isAgreed LiveData or value unboxes to false, which leaves the box
                // unchecked.
                isAgreedValue = ViewDataBinding.safeUnbox((isAgreed != null) ? isAgreed.getValue() : null);
            }
            if ((dirtyFlags & 0x190) != 0x0L) {
                LiveData<CryptocurrencyNetwork> selectedNetwork = null;
                if (viewModel != null) {
                    selectedNetwork = viewModel.selectedNetwork;
                }
                this.updateLiveDataRegistration(4, selectedNetwork);
                final CryptocurrencyNetwork networkValue = (selectedNetwork == null) ? null : selectedNetwork.getValue();
                String string = null;
                if (networkValue != null) {
                    // getChain is called only when a network is selected; otherwise null goes to
                    // localizeChainResource.
                    string = networkValue.getChain();
                }
                final int chainNameResource = ChainNames.localizeChainResource(string);
                // The chain's localized name is formatted into the transfer_network string for
                // balanceLabel.
                final String chainName = getRoot().getContext().getString(chainNameResource);
                networkName = String.format(this.balanceLabel.getResources().getString(R.string.transfer_network), chainName);
            }
        }
        // Only a full invalidate attaches listeners, so setViewModel (0x80) swaps the model
        // without re-adding them. The inverse listeners read this.viewModel when they run, so they
        // follow the new model.
        if ((dirtyFlags & 0x100) != 0x0L) {
            BindingAdaptersKt.bindTextChanged(this.amountInput, this.amountListener);
            this.maxButton.setOnClickListener(maxClickListener);
            this.submitButton.setOnClickListener(withdrawClickListener);
            // Passing null for the plain checked-change listener leaves only the inverse listener,
            // which feeds isAgreed.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.checkedListener);
        }
        if ((dirtyFlags & 0x1E2) != 0x0L) {
            BindingAdaptersKt.setAmountText(this.amountInput, amountValue, selectedCurrencyValue, isFormEnabledValue);
        }
        // The value is pushed to the box only when they differ, so a state that came from the box
        // itself is not written back.
        if ((dirtyFlags & 0x188) != 0x0L && this.checkBox.isChecked() != isAgreedValue) {
            this.checkBox.setChecked(isAgreedValue);
        }
        if ((dirtyFlags & 0x181) != 0x0L) {
            BindingAdapters.setText(this.feeLabel, feeAmount);
        }
        if ((dirtyFlags & 0x184) != 0x0L) {
            BindingAdapters.setText(this.totalLabel, memoTag);
            // The label is shown or hidden together with its text, using the visibility worked out
            // in the memo tag block.
            this.totalLabel.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x190) != 0x0L) {
            BindingAdapters.setText(this.balanceLabel, networkName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 256 is 0x100, which attaches the listeners and is part of every mask tested in
            // executeBindings, so every view is rewritten.
            this.dirtyFlags = 256L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // The case number is the slot given to updateLiveDataRegistration, and each case sets the
        // matching bit; for example, slot 6 (amount) sets 0x40.
        switch (n) {
            case 6: {
                return this.onChangeViewModelAmount((MutableLiveData<?>) o, n2);
            }
            case 5: {
                return this.onChangeViewModelIsFormEnabled((MutableLiveData<?>) o, n2);
            }
            case 4: {
                return this.onChangeViewModelSelectedNetwork((MutableLiveData<?>) o, n2);
            }
            case 3: {
                return this.onChangeViewModelIsAgreed((MutableLiveData<?>) o, n2);
            }
            case 2: {
                return this.onChangeViewModelMemoTag((MutableLiveData<?>) o, n2);
            }
            case 1: {
                return this.onChangeViewModelSelectedCurrency((MutableLiveData<?>) o, n2);
            }
            case 0: {
                return this.onChangeViewModelWithdrawAddress((MutableLiveData<?>) o, n2);
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final void setViewModel(final WithdrawViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x80;
        }
        // 39 is the viewModel variable id, the same id setVariable matches.
        this.notifyPropertyChanged(39);
        this.requestRebind();
    }

    private boolean onChangeViewModelAmount(final MutableLiveData<?> o, final int n) {
        boolean b = true;
        // LiveData changes arrive with field id 0; any other id returns false and marks nothing.
        // Returning true makes the base class request a rebind, and 0x40 only appears in the 0x1E2
        // mask, so only the amount field is redone.
        if (n != 0) {
            b = false;
        }
        else {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
                return b;
            }
        }
        return b;
    }

    private boolean onChangeViewModelIsFormEnabled(final MutableLiveData<?> o, final int n) {
        boolean b = true;
        if (n != 0) {
            b = false;
        }
        else {
            synchronized (this) {
                // 0x20 is in the 0x1E2 mask only, so setAmountText runs again with the current
                // values.
                this.dirtyFlags |= 0x20L;
                return b;
            }
        }
        return b;
    }

    private boolean onChangeViewModelSelectedNetwork(final MutableLiveData<?> o, final int n) {
        boolean b = true;
        if (n != 0) {
            b = false;
        }
        else {
            synchronized (this) {
                // 0x10 reaches only the network block and balanceLabel.
                this.dirtyFlags |= 0x10L;
                return b;
            }
        }
        return b;
    }

    private boolean onChangeViewModelIsAgreed(final MutableLiveData<?> o, final int n) {
        boolean b = true;
        if (n != 0) {
            b = false;
        }
        else {
            synchronized (this) {
                // 0x8 reaches only the checkbox block.
                this.dirtyFlags |= 0x8L;
                return b;
            }
        }
        return b;
    }

    private boolean onChangeViewModelMemoTag(final MutableLiveData<?> o, final int n) {
        boolean b = true;
        if (n != 0) {
            b = false;
        }
        else {
            synchronized (this) {
                // 0x4 formats the memo tag again and redoes totalLabel's visibility.
                this.dirtyFlags |= 0x4L;
                return b;
            }
        }
        return b;
    }

    private boolean onChangeViewModelSelectedCurrency(final MutableLiveData<?> o, final int n) {
        boolean b = true;
        if (n != 0) {
            b = false;
        }
        else {
            synchronized (this) {
                // 0x2 also reruns setAmountText through the 0x1E2 mask.
                this.dirtyFlags |= 0x2L;
                return b;
            }
        }
        return b;
    }

    private boolean onChangeViewModelWithdrawAddress(final MutableLiveData<?> o, final int n) {
        boolean b = true;
        if (n != 0) {
            b = false;
        }
        else {
            synchronized (this) {
                // 0x1 redoes only the shortened address shown in feeLabel.
                this.dirtyFlags |= 0x1L;
                return b;
            }
        }
        return b;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than 39 are refused with false.
        if (39 == variableId) { setViewModel((WithdrawViewModel) variable); return true; }
        return false;
    }
}
