/*
 * Binds a gift-card filter bottom sheet layout to a GiftCardFilterViewModel. The constructor maps
 * the inflated views into a 25-slot array, keeps references to some of them, creates six numbered
 * click callbacks and requests a full rebind. Four view model state flows (status, side, crypto
 * name and filters-active) are observed under local ids 0 to 3. onFieldChange turns each change
 * into a dirty bit, and executeBindings takes and clears that bitmask, re-reads only the affected
 * flows and applies them to chip selection, visibility and text. Clicks return through
 * _internalCallbackOnClick by callback number, and chip selections flow back into the view model
 * through the two inverse listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.ui.widget.TextInputLayout;

import history.filter.ApplyFiltersCoroutine;
import history.filter.ClearFiltersCoroutine;
import app.filter.GiftCardFilterViewModel;
import history.filter.SelectCryptoEventCoroutine;
import history.filter.ShowDatePickerCoroutine;
import app.ui3.BindingAdaptersKt;
import callback.ClickListener;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;

public final class GiftCardFilterBinding extends FragmentGiftCardFilterBottomSheetBindingBase implements ClickListener.ClickHandler {
    /**
     * Maps layout ids of views that have no binding expression to their slot in the array that
     * mapBindings fills in the public constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Both listeners are created once in the constructor and attached to their chip groups only
     * when executeBindings sees bit 5 set.
     */
    public InverseBindingListener typeChipsListener;
    public InverseBindingListener statusChipsListener;
    /**
     * Pending-work bitmask: bits 0 to 3 are set by onFieldChange for the status, side, crypto and
     * filters-active flows, bit 4 by setViewModel and bit 5 by invalidateAll. It holds -1 (all
     * bits) until the constructor's invalidateAll replaces it with 32.
     */
    public long mDirtyFlags;
    public final MaterialTextView titleText;
    public final ImageButton imageButton;
    public final MaterialAutoCompleteTextView dateRangeInput;
    public final MaterialCardView filtersCard;
    /**
     * The number given to each ClickListener is the sourceId that _internalCallbackOnClick
     * switches on; executeBindings decides which view gets which callback.
     */
    public final ClickListener callback4;
    public final ClickListener callback1;
    public final ClickListener callback2;
    public final ClickListener callback5;
    public final ClickListener callback3;
    public final ClickListener callback6;

    // Writes the checked side chip back to the view model.
    class TypeChipsListener implements InverseBindingListener {
        @Override
        public final void onChange() {
            // The checked chip id is stored unchanged as the flow value, the same kind of id that
            // checkChip later applies to this group from sideFilter.
            int checkedId = BindingAdaptersKt.checkedChipId(GiftCardFilterBinding.this.typeChips);
            GiftCardFilterViewModel giftCardFilterViewModel = GiftCardFilterBinding.this.viewModel;
            // With no view model the change is dropped and nothing is kept for a later view model.
            if (Boolean.valueOf(giftCardFilterViewModel != null).booleanValue()) {
                kotlinx.coroutines.flow.MutableStateFlow mutableLiveValue = giftCardFilterViewModel.sideFilter;
                if (Boolean.valueOf(mutableLiveValue != null).booleanValue()) {
                    // Once the flow is registered under local id 1, this new value marks bit 1
                    // dirty through onFieldChange, which leads to a checkChip call with the same
                    // id on the next rebind.
                    mutableLiveValue.setValue(Integer.valueOf(checkedId));
                }
            }
        }
    }

    // Writes the checked status chip back to the view model.
    class StatusChipsListener implements InverseBindingListener {
        @Override
        public final void onChange() {
            // Mirrors the side listener, but reads statusChips and writes statusFilter, which is
            // observed under local id 0.
            int checkedId = BindingAdaptersKt.checkedChipId(GiftCardFilterBinding.this.statusChips);
            GiftCardFilterViewModel giftCardFilterViewModel = GiftCardFilterBinding.this.viewModel;
            if (Boolean.valueOf(giftCardFilterViewModel != null).booleanValue()) {
                kotlinx.coroutines.flow.MutableStateFlow mutableLiveValue = giftCardFilterViewModel.statusFilter;
                if (Boolean.valueOf(mutableLiveValue != null).booleanValue()) {
                    mutableLiveValue.setValue(Integer.valueOf(checkedId));
                }
            }
        }
    }

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // Slots 11 to 24 follow slots 0 to 10, which hold the views the layout tags for binding;
        // 25 slots in all.
        viewsWithIds.put(R.id.dialog_title, 11);
        viewsWithIds.put(R.id.divider, 12);
        viewsWithIds.put(R.id.label_gift_card_type, 13);
        viewsWithIds.put(R.id.gift_status_all, 14);
        viewsWithIds.put(R.id.gift_status_wait_deliver, 15);
        viewsWithIds.put(R.id.gift_status_deliver_wait_redeem, 16);
        viewsWithIds.put(R.id.gift_status_used, 17);
        viewsWithIds.put(R.id.divider2, 18);
        viewsWithIds.put(R.id.label_card_side, 19);
        viewsWithIds.put(R.id.gift_side_all, 20);
        viewsWithIds.put(R.id.gift_side_order, 21);
        viewsWithIds.put(R.id.gift_side_redeem, 22);
        viewsWithIds.put(R.id.divider3, 23);
        viewsWithIds.put(R.id.date_range_selector, 24);
    }

    public GiftCardFilterBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 25-slot array with the tagged views and the views listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }

    private GiftCardFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives six of the mapped views, taken from slots 1, 5, 7, 6, 3 and 4 in
        // that order.
        super(bindingComponent, root, ((MaterialButton) bindings[1]), ((MaterialButton) bindings[5]), ((ChipGroup) bindings[7]), ((ChipGroup) bindings[6]), ((MaterialTextView) bindings[3]), ((Chip) bindings[4]));
        this.typeChipsListener = new TypeChipsListener();
        this.statusChipsListener = new StatusChipsListener();
        // -1 marks every bit dirty until invalidateAll at the end of the constructor narrows the
        // mask to bit 5.
        this.mDirtyFlags = -1L;
        TextInputLayout dateRangeSelector = ((TextInputLayout) bindings[24]);
        TextView dialogTitle = ((TextView) bindings[11]);
        View divider = ((View) bindings[12]);
        View divider2 = ((View) bindings[18]);
        View divider3 = ((View) bindings[23]);
        Chip sideAll = ((Chip) bindings[20]);
        Chip sideOrder = ((Chip) bindings[21]);
        Chip sideRedeem = ((Chip) bindings[22]);
        Chip statusAll = ((Chip) bindings[14]);
        Chip statusDeliverWaitRedeem = ((Chip) bindings[16]);
        Chip statusUsed = ((Chip) bindings[17]);
        Chip statusWaitDeliver = ((Chip) bindings[15]);
        MaterialTextView labelCardSide = ((MaterialTextView) bindings[19]);
        MaterialTextView labelGiftCardType = ((MaterialTextView) bindings[13]);
        // Tags on the mapped views are cleared once the views are in the array.
        this.clearButton.setTag(null);
        this.selectCryptoButton.setTag(null);
        this.typeChips.setTag(null);
        this.statusChips.setTag(null);
        this.emptyText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText = ((MaterialTextView) bindings[10]);
        this.titleText.setTag(null);
        this.imageButton = ((ImageButton) bindings[2]);
        this.imageButton.setTag(null);
        this.dateRangeInput = ((MaterialAutoCompleteTextView) bindings[8]);
        this.dateRangeInput.setTag(null);
        this.filtersCard = ((MaterialCardView) bindings[9]);
        this.filtersCard.setTag(null);
        this.defaultChip.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets the data binding library
        // look it up later from the root view.
        root.setTag(R.id.dataBinding, this);
        this.callback4 = new ClickListener(this, 4);
        this.callback1 = new ClickListener(this, 1);
        this.callback2 = new ClickListener(this, 2);
        this.callback5 = new ClickListener(this, 5);
        this.callback3 = new ClickListener(this, 3);
        this.callback6 = new ClickListener(this, 6);
        // Sets bit 5 and requests a rebind, so the first executeBindings attaches all listeners
        // and reads every flow.
        this.invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        GiftCardFilterViewModel viewModel;
        switch(sourceId) {
            case 1:
                viewModel = this.viewModel;
                if(Boolean.valueOf(viewModel != null).booleanValue()) {
                	viewModel.clearFilters();
                }
                break;
            case 2:
                viewModel = this.viewModel;
                if(Boolean.valueOf(viewModel != null).booleanValue()) {
                	viewModel.applyFilters();
                }
                break;
            case 3:
                viewModel = this.viewModel;
                if(Boolean.valueOf(viewModel != null).booleanValue()) {
                    viewModel.selectCryptoEvent();
                }
                break;
            case 4:
                viewModel = this.viewModel;
                if(Boolean.valueOf(viewModel != null).booleanValue()) {
                	viewModel.selectCryptoEvent();
                }
                break;
            case 5:
                viewModel = this.viewModel;
                if(Boolean.valueOf(viewModel != null).booleanValue()) {
                    viewModel.showDatePicker();
                }
                break;
            case 6:
                viewModel = this.viewModel;
                if(Boolean.valueOf(viewModel != null).booleanValue()) {
                	viewModel.applyFilters();
                }
                break;
            default:
                break;
        }
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String cryptoName;
        int selectButtonVisibility;
        int statusId;
        int sideId;
        int activeVisibility;
        int cryptoChipVisibility;
        // Reading and clearing the bits in one locked step means bits set during this run by
        // onFieldChange or setViewModel are kept for the next rebind.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        GiftCardFilterViewModel viewModel = this.viewModel;

        // Bits 0-3 mark the observed view model fields, bit 4 the view model itself.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // 0x31 is bits 0, 4 and 5: the status flow changed, the view model was replaced, or
            // everything was invalidated.
            if ((dirtyFlags & 0x31L) != 0L) {
                kotlinx.coroutines.flow.MutableStateFlow statusFilter;
                if (viewModel != null) {
                    statusFilter = viewModel.statusFilter;
                } else {
                    statusFilter = null;
                }
                // Re-registering under local id 0 moves observation to the current view model's
                // flow, or stops it when the flow is null, so later changes arrive in
                // onFieldChange as id 0.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, statusFilter);
                // safeUnbox turns a null value, or a missing flow, into 0.
                statusId = ViewDataBinding.safeUnbox(statusFilter != null ? (Integer) statusFilter.getValue() : null);
            } else {
                statusId = 0;
            }
            // 0x32 is bits 1, 4 and 5, for the side flow.
            if ((dirtyFlags & 0x32L) != 0L) {
                kotlinx.coroutines.flow.MutableStateFlow sideFilter;
                if (viewModel != null) {
                    sideFilter = viewModel.sideFilter;
                } else {
                    sideFilter = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, sideFilter);
                sideId = ViewDataBinding.safeUnbox(sideFilter != null ? (Integer) sideFilter.getValue() : null);
            } else {
                sideId = 0;
            }
            // Starts as GONE (8) and becomes VISIBLE (0) only when a crypto name is set.
            cryptoChipVisibility = 8;
            long cryptoDirty = dirtyFlags & 0x34L;
            // Example: a crypto name such as a coin symbol gives selectButtonVisibility 8 (GONE)
            // and cryptoChipVisibility 0, so the chip replaces the button; a null name gives 0 and
            // 8, the reverse.
            if (cryptoDirty != 0L) {
                kotlinx.coroutines.flow.MutableStateFlow cryptoFilter;
                if (viewModel != null) {
                    cryptoFilter = viewModel.cryptoFilter;
                } else {
                    cryptoFilter = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, cryptoFilter);
                if (cryptoFilter != null) {
                    cryptoName = (String) cryptoFilter.getValue();
                } else {
                    cryptoName = null;
                }
                boolean cryptoEvent = cryptoName != null;
                if (cryptoDirty != 0L) {
                    if (cryptoEvent) {
                        dirtyFlags = dirtyFlags | 0x80L | 512L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40L | 256L;
                    }
                }
                selectButtonVisibility = cryptoEvent ? 8 : 0;
                if (cryptoEvent) {
                    cryptoChipVisibility = 0;
                }
            } else {
                // These defaults are never applied, because without bits 2, 4 or 5 the mask-52
                // block below is skipped.
                cryptoName = null;
                selectButtonVisibility = 0;
                cryptoChipVisibility = 0;
            }
            // 0x38 is bits 3, 4 and 5, for the filters-active flow.
            long activeDirty = dirtyFlags & 0x38L;
            if (activeDirty != 0L) {
                kotlinx.coroutines.flow.MutableStateFlow filtersActive;
                if (viewModel != null) {
                    filtersActive = viewModel.filtersActive;
                } else {
                    filtersActive = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, filtersActive);
                // A null value, or a missing flow, counts as false.
                boolean enabled = ViewDataBinding.safeUnbox(filtersActive != null ? (Boolean) filtersActive.getValue() : null);
                if (activeDirty != 0L) {
                    dirtyFlags |= enabled ? 2048L : 1024L;
                }
                // True gives VISIBLE (0); false gives INVISIBLE (4), which hides the views but
                // keeps their layout space.
                activeVisibility = enabled ? 0 : 4;
            } else {
                activeVisibility = 0;
            }
        } else {
            cryptoChipVisibility = 0;
            sideId = 0;
            cryptoName = null;
            activeVisibility = 0;
            selectButtonVisibility = 0;
            statusId = 0;
        }

        // Bit 5 comes only from invalidateAll, so a view model swap alone does not re-attach
        // listeners. None needs it, since each reads this.viewModel when it fires.
        if ((dirtyFlags & 32) != 0) {
            this.clearButton.setOnClickListener(this.callback1);
            this.selectCryptoButton.setOnClickListener(this.callback4);
            BindingAdaptersKt.setOnCheckedListener(this.typeChips, this.typeChipsListener);
            BindingAdaptersKt.setOnCheckedListener(this.statusChips, this.statusChipsListener);
            this.emptyText.setOnClickListener(this.callback3);
            this.titleText.setOnClickListener(this.callback6);
            this.imageButton.setOnClickListener(this.callback2);
            this.dateRangeInput.setOnClickListener(this.callback5);
        }
        // 56 equals 0x38, so the clear button and filters card both follow filters-active.
        if ((dirtyFlags & 56) != 0) {
            this.clearButton.setVisibility(activeVisibility);
            this.filtersCard.setVisibility(activeVisibility);
        }
        // 52 equals 0x34; setFormattedText receives null when no crypto name is set.
        if ((dirtyFlags & 52) != 0) {
            this.selectCryptoButton.setVisibility(selectButtonVisibility);
            this.defaultChip.setVisibility(cryptoChipVisibility);
            BindingAdaptersKt.setFormattedText(this.defaultChip, cryptoName);
        }
        if ((dirtyFlags & 50) != 0) {
            // 50 equals 0x32. The typeChips group shows the side value, and TypeChipsListener
            // writes its selection back to sideFilter.
            BindingAdaptersKt.checkChip(this.typeChips, sideId);
        }
        if ((dirtyFlags & 49) != 0) {
            // 49 equals 0x31, the status value, written back by StatusChipsListener.
            BindingAdaptersKt.checkChip(this.statusChips, statusId);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit waits for executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops pending bits 0 to 4, but bit 5 is part of every mask, so the
            // next executeBindings still redoes every section.
            this.mDirtyFlags = 32;
        }
        // Schedules executeBindings instead of running it now.
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        boolean changed = true;
        switch (localFieldId) {
            case 0: {
                kotlinx.coroutines.flow.StateFlow field = (kotlinx.coroutines.flow.StateFlow) observable;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x0000000000000001L;
                }
                return changed;
            }
            case 1: {
                kotlinx.coroutines.flow.StateFlow field = (kotlinx.coroutines.flow.StateFlow) observable;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x0000000000000002L;
                }
                return changed;
            }
            case 2: {
                kotlinx.coroutines.flow.StateFlow field = (kotlinx.coroutines.flow.StateFlow) observable;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x0000000000000004L;
                }
                return changed;
            }
            case 3: {
                kotlinx.coroutines.flow.StateFlow field = (kotlinx.coroutines.flow.StateFlow) observable;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x0000000000000008L;
                }
                return changed;
            }
        }

        // Unknown local ids change nothing.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The same id is passed to notifyPropertyChanged in setViewModel. For any other id, false
        // tells the caller the variable was not handled here.
        if (0x27 == variableId) { setViewModel((GiftCardFilterViewModel) variable); return true; }
        return false;
    }

    @Override
    public final void setViewModel(GiftCardFilterViewModel viewModel) {
        // Bit 4 falls in every section's mask, so the next rebind re-reads all four flows from the
        // new view model and re-registers them, or unregisters them when it is null.
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 16;
        }

        // Tells observers of this binding that the viewModel variable changed, before the rebind
        // request.
        super.notifyPropertyChanged(0x27);
        this.requestRebind();
    }

    public static GiftCardFilterBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching; DataBindingUtil creates the binding for
        // this layout.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.exbito.app.R.layout.fragment_gift_card_filter_bottom_sheet, null, false);
    }
}
