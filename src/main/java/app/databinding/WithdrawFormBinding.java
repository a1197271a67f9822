/*
 * Binds a withdraw view model to a form with two-way address text. The address LiveData is pushed
 * into the edit text, and edits flow back into the same LiveData through
 * mboundView4androidTextAttrChanged. The selected network's chain name is localized and formatted
 * into balanceText, and the network's tagged-transaction flag shows or hides networkInput. A click
 * on submitButton reaches _internalCallbackOnClick through mCallback11 and posts an event to
 * showNetworkError. All paths share mDirtyFlags, changed under synchronized(this), and
 * executeBindings applies only the parts whose bits are set.
 */
package app.databinding;

import android.view.View;

import com.exbito.app.R;
import kotlin.Unit;

public final class WithdrawFormBinding extends WithdrawBinding implements callback.ClickListener.ClickHandler {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 11 are placed by view id; the tagged views occupy slots 0 to 4, for 12 slots
        // in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.address_and_tag_title, 5);
        sViewsWithIds.put(R.id.review_section, 6);
        sViewsWithIds.put(R.id.transfer_network_review, 7);
        sViewsWithIds.put(R.id.text_select_address, 8);
        sViewsWithIds.put(R.id.chip_address_name, 9);
        sViewsWithIds.put(R.id.address, 10);
        sViewsWithIds.put(R.id.address_autocomplete, 11);
    }
    // views
    public final com.google.android.material.textfield.TextInputEditText mboundView4;
    // listeners
    public androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            // Inverse of viewModel.transferAddress
            java.lang.String callbackArg_0 = app.ui3.BindingAdapters.getTextString(mboundView4);
            // localize variables for thread safety
            // viewModel.transferAddress
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTransferAddress = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel viewModel = mViewModel;
            // viewModel.transferAddress != null
            boolean viewModelTransferAddressJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTransferAddress = viewModel.withdrawAddress;

                viewModelTransferAddressJavaLangObjectNull = (viewModelTransferAddress) != (null);
                if (viewModelTransferAddressJavaLangObjectNull) {




                    // Setting the value can notify the observer registered in slot 1. That sets
                    // bit 0x2 and schedules a rebind, which writes the value back through
                    // BindingAdapters.setText.
                    viewModelTransferAddress.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public WithdrawFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private WithdrawFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 1 and 3 go to the parent class; slot 4 is the address edit text, which this
        // class keeps as mboundView4.
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (io.nordadex.stadroid.ui.widget.TextInputLayout) bindings[3]
            );
        this.submitButton.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView4 = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.balanceText.setTag(null);
        this.networkInput.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // The listener carries source id 1, which _internalCallbackOnClick receives but does not
        // read, since there is only one click source.
        mCallback11 = new callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that installs the click listener and the text watcher, so
                // they are attached on a full invalidation but not on data changes.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in the 0xd and 0xe masks but not in the 0x8-only test, so a new model
            // refreshes the network text, the visibility and the address without reattaching the
            // listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the selected network and slot 1 the withdraw address, the same indices used
        // during registration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTransferNetwork((androidx.lifecycle.MutableLiveData<io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork>) object, fieldId);
            case 1 :
                return onChangeViewModelTransferAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its bit (network 0x1, address 0x2) only when fieldId is 0, and returns
     * whether it did.
     */
    private boolean onChangeViewModelTransferNetwork(androidx.lifecycle.MutableLiveData<io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork> ViewModelTransferNetwork, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTransferAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTransferAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // localize variables for thread safety
        // viewModel
        io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no model bound, a click does nothing. Otherwise each click posts a fresh Event
        // wrapping Unit.
        if (viewModelJavaLangObjectNull) {




            viewModel.showNetworkError.setValue(new app.ui.Event<>(Unit.INSTANCE));
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a change signalled during binding produces
            // another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTransferAddressGetValue = null;
        java.lang.String transferNetworkReviewAndroidStringAndroidXAppReviewStringTransferNetworkCastNetworkNameCastCryptocurrencyNetworkNetworkFormatted = null;
        io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork androidxLifecycleLiveDataGetValueViewModelHasTransferNetwork = null;
        io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel viewModel = mViewModel;
        int jLabelNetworkInputAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        boolean viewModelHasTransferNetworkTagged = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTransferAddress = null;
        androidx.lifecycle.LiveData<io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork> viewModelHasTransferNetwork = null;
        java.lang.String viewModelHasTransferNetworkName = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd combines invalidate-all, new model and network. For example, when only the
                // network emits, the dirty value is 0x1: balanceText and networkInput update,
                // while the address block is skipped.
                if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.transferNetwork
                        viewModelHasTransferNetwork = viewModel.selectedNetwork;
                    }
                    // A null registration releases the previous observer in slot 0, so a replaced
                    // model's network no longer triggers rebinds.
                    updateLiveDataRegistration(0, viewModelHasTransferNetwork);


                    if (viewModelHasTransferNetwork != null) {
                        // read viewModel.transferNetwork.getValue()
                        androidxLifecycleLiveDataGetValueViewModelHasTransferNetwork = viewModelHasTransferNetwork.getValue();
                    }
                    // With no network value, the tagged flag stays false and the chain name stays
                    // null, so networkInput is hidden and localizeChainResource receives null.
                    if (androidxLifecycleLiveDataGetValueViewModelHasTransferNetwork != null) {
                        // read viewModel.transferNetwork.getValue().supportTaggedTransaction
                        viewModelHasTransferNetworkTagged = androidxLifecycleLiveDataGetValueViewModelHasTransferNetwork.getSupportTaggedTransaction();
                        // read viewModel.transferNetwork.getValue().chain
                        viewModelHasTransferNetworkName = androidxLifecycleLiveDataGetValueViewModelHasTransferNetwork.getChain();
                    }
                        if((dirtyFlags & 0xdL) != 0) {
                            if(viewModelHasTransferNetworkTagged) {
                                    dirtyFlags |= 0x20L;
                            }
                            else {
                                    dirtyFlags |= 0x10L;
                            }
                        }

                    // tag input is shown only for networks supporting tagged transactions
                    jLabelNetworkInputAndroidViewViewGONEAndroidViewViewVISIBLE = ((viewModelHasTransferNetworkTagged) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                    // display name of the chain, inserted into the transfer network label
                    int networkNameRes = chain.ChainNames.localizeChainResource(viewModelHasTransferNetworkName);
                    // The returned id is resolved with the root's context. getString throws
                    // Resources.NotFoundException if that id names no string.
                    java.lang.String networkName = getRoot().getContext().getString(networkNameRes);
                    // String.format fills R.string.transfer_network with the localized name, and
                    // the result is later written to balanceText.
                    transferNetworkReviewAndroidStringAndroidXAppReviewStringTransferNetworkCastNetworkNameCastCryptocurrencyNetworkNetworkFormatted = java.lang.String.format(this.balanceText.getResources().getString(R.string.transfer_network), networkName);
                }

                if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.transferAddress
                        viewModelTransferAddress = viewModel.withdrawAddress;
                    }
                    // A null registration releases the previous address observer in slot 1.
                    updateLiveDataRegistration(1, viewModelTransferAddress);


                    if (viewModelTransferAddress != null) {
                        // read viewModel.transferAddress.getValue()
                        viewModelTransferAddressGetValue = viewModelTransferAddress.getValue();
                    }
                }
        }

        if ((dirtyFlags & 0x8L) != 0) {

            this.submitButton.setOnClickListener(mCallback11);
            app.ui3.BindingAdapters.setTextWatcher(this.mboundView4, mboundView4androidTextAttrChanged);
        }
        // The address text is refreshed on invalidate-all, a new model or an address change.
        if ((dirtyFlags & 0xeL) != 0) {

            app.ui3.BindingAdapters.setText(this.mboundView4, viewModelTransferAddressGetValue);
        }
        // The network label and the tag-input visibility always change together, under the same
        // 0xd mask.
        if ((dirtyFlags & 0xdL) != 0) {

            app.ui3.BindingAdapters.setText(this.balanceText, transferNetworkReviewAndroidStringAndroidXAppReviewStringTransferNetworkCastNetworkNameCastCryptocurrencyNetworkNetworkFormatted);
            this.networkInput.setVisibility(jLabelNetworkInputAndroidViewViewGONEAndroidViewViewVISIBLE);
        }
    }
    // callback impls
    public final callback.ClickListener mCallback11;
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 39 is accepted; other ids return false.
        if (39 == variableId) { setViewModel((io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel) variable); return true; }
        return false;
    }
}
