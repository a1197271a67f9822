/*
 * Binds an order filter dialog to an OrdersFilterViewModel. Five state flows decide which chip is
 * checked in the market type, order side and order type groups, whether a market chip or a select
 * button shows, and whether the clear controls are visible. Clicks go through six ClickListener
 * instances that all route back into _internalCallbackOnClick by id. Checked-chip changes flow
 * back into the view model through three InverseBindingListener classes. setViewModel or a flow
 * emission sets a dirty bit and requests a rebind, and executeBindings then re-reads only the
 * flows whose bits are set and writes their views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textview.MaterialTextView;

import app.ui3.BindingAdaptersKt;
import callback.ClickListener;
import kotlinx.coroutines.flow.MutableStateFlow;
import orders.filter.ApplyFiltersJob;
import orders.filter.OrdersFilterViewModel;
import orders.filter.SelectCryptoEvent;
import orders.filter.ShowDatePickerEvent;
import app.util.AndroidUtils;
import kotlinx.coroutines.BuildersKt;

public final class OrderFilterBinding extends StopLimitConfirmAction implements ClickListener.ClickHandler {

    /**
     * Places views that have no binding expression at slots 12-29 of the 30-slot array; slots 0-11
     * are the bound views taken in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Each ClickListener wraps this binding with a fixed id, and that id, not the field, decides
     * which view model call a click makes in _internalCallbackOnClick.
     */
    public final ClickListener confirmListener;
    public final ClickListener dateListener;
    public final MaterialAutoCompleteTextView dateRangeInput;
    public final MaterialButton applyButton;
    public final MaterialTextView clearButton;
    public final MaterialCardView cardView;
    public final ClickListener dismissListener;
    public final ClickListener resetListener;
    public final ClickListener sideListener;

    static {
        sViewsWithIds.put(R.id.dialog_title, 12);
        sViewsWithIds.put(R.id.markets_divider, 13);
        sViewsWithIds.put(R.id.label_market_type, 14);
        sViewsWithIds.put(R.id.market_type_all, 15);
        sViewsWithIds.put(R.id.market_type_divider, 16);
        sViewsWithIds.put(R.id.label_order_side, 17);
        sViewsWithIds.put(R.id.order_side_all, 18);
        sViewsWithIds.put(R.id.order_side_buy, 19);
        sViewsWithIds.put(R.id.order_side_sell, 20);
        sViewsWithIds.put(R.id.order_side_divider, 21);
        sViewsWithIds.put(R.id.label_order_type, 22);
        sViewsWithIds.put(R.id.order_type_all, 23);
        sViewsWithIds.put(R.id.order_type_limit_order, 24);
        sViewsWithIds.put(R.id.order_type_market_order, 25);
        sViewsWithIds.put(R.id.order_type_stop_limit_order, 26);
        sViewsWithIds.put(R.id.order_type_oco_order, 27);
        sViewsWithIds.put(R.id.order_type_divider, 28);
        sViewsWithIds.put(R.id.date_range_selector, 29);
    }

    
    public OrderFilterBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }
    
    private OrderFilterBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots 1, 5, 6, 7, 8, 3 and 4 become the superclass views, in the argument order that the
        // superclass constructor expects.
        super(bindingComponent, root, (MaterialButton) bindings[1], (MaterialButton) bindings[5], (ChipGroup) bindings[6], (ChipGroup) bindings[7], (ChipGroup) bindings[8], (MaterialTextView) bindings[3], (Chip) bindings[4]);
        // Tags are cleared after mapping so the binding markers do not stay on the views.
        this.clearFiltersButton.setTag((Object)null);
        this.selectMarketButton.setTag((Object)null);
        this.marketTypeGroup.setTag((Object)null);
        this.orderSideGroup.setTag((Object)null);
        this.orderTypeGroup.setTag((Object)null);
        this.selectMarketLabel.setTag((Object)null);
        ((ConstraintLayout) bindings[0]).setTag((Object)null);
        (this.cardView = (MaterialCardView) bindings[10]).setTag((Object)null);
        (this.clearButton = (MaterialTextView) bindings[11]).setTag((Object)null);
        (this.applyButton = (MaterialButton) bindings[2]).setTag((Object)null);
        (this.dateRangeInput = (MaterialAutoCompleteTextView) bindings[9]).setTag((Object)null);
        this.selectedMarketChip.setTag((Object)null);
        // Lets the binding be looked up later from the root view.
        root.setTag(R.id.dataBinding, this);
        // The first binding pass attaches these listeners when bit 0x40 is set, so they must exist
        // before invalidateAll requests that pass.
        this.confirmListener = new ClickListener((ClickListener.ClickHandler)this, 2);
        this.dateListener = new ClickListener((ClickListener.ClickHandler)this, 5);
        this.sideListener = new ClickListener((ClickListener.ClickHandler)this, 3);
        this.resetListener = new ClickListener((ClickListener.ClickHandler)this, 6);
        // typeListener is declared final near the end of the class, so it still has to be assigned
        // here in the constructor.
        this.typeListener = new ClickListener((ClickListener.ClickHandler)this, 4);
        this.dismissListener = new ClickListener((ClickListener.ClickHandler)this, 1);
        this.invalidateAll();
    }
    
    @Override
    public void _internalCallbackOnClick(final int id) {
        // Ids 1-6 come from the listeners built in the constructor. Id 1 on clearFiltersButton
        // clears filters. Id 2 on applyButton and id 6 on clearButton apply them. Id 3 on
        // selectMarketLabel and id 4 on selectMarketButton send the market selection event. Id 5
        // on dateRangeInput shows the date picker. A click before a view model is set does
        // nothing.
        switch (id) {
            case 1: {
                final OrdersFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.clearFilters();
                    break;
                }
                break;
            }
            case 2: {
                final OrdersFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.applyFilters();
                    break;
                }
                break;
            }
            case 3: {
                final OrdersFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.selectCryptoEvent();
                    break;
                }
                break;
            }
            case 4: {
                final OrdersFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.selectCryptoEvent();
                    break;
                }
                break;
            }
            case 5: {
                final OrdersFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.showDatePicker();
                    break;
                }
                break;
            }
            case 6: {
                final OrdersFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.applyFilters();
                    break;
                }
                break;
            }
        }
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the flags in one locked step means a flow emission during the
            // pass sets a bit for the next pass.
            this.dirtyFlags = 0L;
        }
        // The view model is read once, so every flow in this pass comes from the same instance.
        final OrdersFilterViewModel viewModel = this.viewModel;
        int orderSideChecked;
        int orderTypeChecked;
        int marketTypeChecked;
        String selectedMarket;
        int selectMarketVisibility;
        int selectedMarketVisibility;
        int actionsVisibility;
        // Mask 0x7F combines bits 0x1-0x40; if none is set, the else branch only fills defaults
        // and none of the write blocks below fire.
        if ((0x7FL & dirtyFlags) != 0x0L) {
            // Mask 0x61 is the view model, a full rebind or the order side flow. A null view model
            // passes null to the registration call, which drops any earlier subscription in slot
            // 0.
            if ((dirtyFlags & 0x61L) != 0x0L) {
                MutableStateFlow<Integer> mutableLiveValue;
                if (viewModel != null) {
                    mutableLiveValue = viewModel.getOrderSideFilter();
                }
                else {
                    mutableLiveValue = null;
                }
                // Registering under local field id 0 makes later emissions of this flow arrive in
                // onFieldChange as case 0, which sets bit 0x1.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, mutableLiveValue);
                Integer value;
                if (mutableLiveValue != null) {
                    value = mutableLiveValue.getValue();
                }
                else {
                    value = null;
                }
                // A missing flow or value unboxes to 0, and checkChip then receives that 0.
                orderSideChecked = ViewDataBinding.safeUnbox(value);
            }
            else {
                orderSideChecked = 0;
            }
            // Same pattern for the order type flow, using local field id 1 and bit 0x2.
            if ((dirtyFlags & 0x62L) != 0x0L) {
                MutableStateFlow<Integer> mutableLiveValue2;
                if (viewModel != null) {
                    mutableLiveValue2 = viewModel.getOrderTypeFilter();
                }
                else {
                    mutableLiveValue2 = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, mutableLiveValue2);
                Integer value2;
                if (mutableLiveValue2 != null) {
                    value2 = mutableLiveValue2.getValue();
                }
                else {
                    value2 = null;
                }
                orderTypeChecked = ViewDataBinding.safeUnbox(value2);
            }
            else {
                orderTypeChecked = 0;
            }
            // Defaults to 8 (View.GONE) so the market chip stays hidden until a market is chosen.
            selectedMarketVisibility = 8;
            final long selectedMarketDirty = dirtyFlags & 0x64L;
            if (selectedMarketDirty != 0x0L) {
                MutableStateFlow<String> mutableLiveValue3;
                if (viewModel != null) {
                    mutableLiveValue3 = viewModel.getCryptoFilter();
                }
                else {
                    mutableLiveValue3 = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, mutableLiveValue3);
                if (mutableLiveValue3 != null) {
                    selectedMarket = mutableLiveValue3.getValue();
                }
                else {
                    selectedMarket = null;
                }
                // Only a null market counts as none selected.
                final boolean hasSelectedMarket = selectedMarket != null;
                if (selectedMarketDirty != 0x0L) {
                    long dirtyFlags2;
                    long dirtyFlags3;
                    if (hasSelectedMarket) {
                        dirtyFlags2 = (dirtyFlags | 0x100L);
                        dirtyFlags3 = 1024L;
                    }
                    else {
                        dirtyFlags2 = (dirtyFlags | 0x80L);
                        dirtyFlags3 = 512L;
                    }
                    dirtyFlags = dirtyFlags2 | dirtyFlags3;
                }
                // Example: a crypto flow holding a market gives selectMarketButton 8 (gone) and
                // the chip 0 (visible); a null market gives the reverse.
                if (hasSelectedMarket) {
                    selectMarketVisibility = 8;
                }
                else {
                    selectMarketVisibility = 0;
                }
                if (hasSelectedMarket) {
                    selectedMarketVisibility = 0;
                }
            }
            else {
                selectedMarket = null;
                selectMarketVisibility = 0;
                selectedMarketVisibility = 0;
            }
            // Mask 0x68 reads the market type flow, using local field id 3 and bit 0x8.
            if ((dirtyFlags & 0x68L) != 0x0L) {
                MutableStateFlow<Integer> mutableLiveValue4;
                if (viewModel != null) {
                    mutableLiveValue4 = viewModel.getMarketTypeFilter();
                }
                else {
                    mutableLiveValue4 = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, mutableLiveValue4);
                Integer value4;
                if (mutableLiveValue4 != null) {
                    value4 = mutableLiveValue4.getValue();
                }
                else {
                    value4 = null;
                }
                marketTypeChecked = ViewDataBinding.safeUnbox(value4);
            }
            else {
                marketTypeChecked = 0;
            }
            // Mask 0x70 covers the active-filters flow, using local field id 4 and bit 0x10.
            final long actionsDirty = dirtyFlags & 0x70L;
            if (actionsDirty != 0x0L) {
                MutableStateFlow<Boolean> mutableLiveValue5;
                if (viewModel != null) {
                    mutableLiveValue5 = viewModel.getHasActiveFilters();
                }
                else {
                    mutableLiveValue5 = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, mutableLiveValue5);
                Boolean value5 = null;
                if (mutableLiveValue5 != null) {
                    value5 = mutableLiveValue5.getValue();
                }
                // A null flow or value unboxes to false.
                final boolean actionsShown = ViewDataBinding.safeUnbox(value5);
                if (actionsDirty != 0x0L) {
                    long dirtyFlags4;
                    if (actionsShown) {
                        dirtyFlags4 = 4096L;
                    }
                    else {
                        dirtyFlags4 = 2048L;
                    }
                    dirtyFlags |= dirtyFlags4;
                }
                // No active filters gives 4 (View.INVISIBLE) rather than GONE, so
                // clearFiltersButton and cardView keep their layout space while hidden.
                if (actionsShown) {
                    actionsVisibility = 0;
                }
                else {
                    actionsVisibility = 4;
                }
            }
            else {
                actionsVisibility = 0;
            }
        }
        else {
            orderSideChecked = 0;
            selectMarketVisibility = 0;
            orderTypeChecked = 0;
            marketTypeChecked = 0;
            selectedMarketVisibility = 0;
            selectedMarket = null;
            actionsVisibility = 0;
        }
        // Bit 0x40 is set only by invalidateAll, so click and chip listeners are attached on a
        // full rebind and not when the view model changes.
        if ((dirtyFlags & 0x40L) != 0x0L) {
            this.clearFiltersButton.setOnClickListener(this.dismissListener);
            this.selectMarketButton.setOnClickListener(this.typeListener);
            // Each chip group gets the inverse listener that writes its checked chip back to the
            // matching flow; these are the reverse halves of the checkChip calls below.
            BindingAdaptersKt.setOnCheckedListener(this.marketTypeGroup, this.minValueListener);
            BindingAdaptersKt.setOnCheckedListener(this.orderSideGroup, this.maxValueListener);
            BindingAdaptersKt.setOnCheckedListener(this.orderTypeGroup, this.stepValueListener);
            this.selectMarketLabel.setOnClickListener(this.sideListener);
            this.clearButton.setOnClickListener(this.resetListener);
            this.applyButton.setOnClickListener(this.confirmListener);
            this.dateRangeInput.setOnClickListener(this.dateListener);
        }
        // Both views take the same visibility value in the same block, so they appear and hide
        // together.
        if ((0x70L & dirtyFlags) != 0x0L) {
            this.clearFiltersButton.setVisibility(actionsVisibility);
            this.cardView.setVisibility(actionsVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0x0L) {
            this.selectMarketButton.setVisibility(selectMarketVisibility);
            this.selectedMarketChip.setVisibility(selectedMarketVisibility);
            BindingAdaptersKt.setFormattedText(this.selectedMarketChip, selectedMarket);
        }
        if ((dirtyFlags & 0x68L) != 0x0L) {
            // The same 0x68 mask guards reading and writing, so the chip is re-checked only when
            // its flow or the view model changed, or on a full rebind.
            BindingAdaptersKt.checkChip(this.marketTypeGroup, marketTypeChecked);
        }
        if ((dirtyFlags & 0x61L) != 0x0L) {
            BindingAdaptersKt.checkChip(this.orderSideGroup, orderSideChecked);
        }
        if ((dirtyFlags & 0x62L) != 0x0L) {
            BindingAdaptersKt.checkChip(this.orderTypeGroup, orderTypeChecked);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x40 is set. Every mask used in executeBindings includes 0x40, so the next
            // pass re-reads all flows and re-attaches all listeners.
            this.dirtyFlags = 64L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Each local field id matches the slot passed to updateStateFlowRegistration: 0 order
        // side, 1 order type, 2 market, 3 market type, 4 active filters. Only field id 0 marks a
        // bit and returns true; other field ids and unknown slots return false and leave the flags
        // untouched.
        boolean changed = false;
        switch (localFieldId) {
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 2: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x4L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 3: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x8L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 4: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x10L;
                        changed = true;
                    }
                }
                return changed;
            }
            default: {
                return false;
            }
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 39, the same id notified by setViewModel, is accepted; a non-null value of
        // another type there would throw ClassCastException.
        if (39 == variableId) { setViewModel((OrdersFilterViewModel) variable); return true; }
        return false;
    }

    @Override
    public void setViewModel(final OrdersFilterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x20 matches all five flow masks, so the next pass moves every flow registration
            // to the new view model. Listeners stay attached because 0x40 is not set.
            this.dirtyFlags |= 0x20L;
        }
        // Notifying id 39 tells property observers of this binding that the view model changed.
        this.notifyPropertyChanged(39);
        this.requestRebind();
    }
    
    /**
     * Field initializers run before the constructor body, so these exist when the first pass
     * attaches them.
     */
    public MinValueListener minValueListener = new MinValueListener();
    public MaxValueListener maxValueListener = new MaxValueListener();
    public StepValueListener stepValueListener = new StepValueListener();
    public final ClickListener typeListener;
    // Bits 0x1-0x10 track the view model's flows, 0x20 the view model itself, 0x40 a full rebind.
    public long dirtyFlags = -1L;
    
    /**
     * Pushes the id of the checked chip in marketTypeGroup into viewModel.getMarketTypeFilter(). It does
     * nothing when no view model is set.
     */
    private class MinValueListener implements InverseBindingListener
    {
        /**
         * Called through the listener that executeBindings attaches to marketTypeGroup; a new
         * value in the flow then comes back through onFieldChange case 3 and re-checks the chip.
         */
        @Override
        public final void onChange() {
            final int checkedChipId = BindingAdaptersKt.checkedChipId(OrderFilterBinding.this.marketTypeGroup);
            final OrdersFilterViewModel viewModel = OrderFilterBinding.this.viewModel;
            if (viewModel != null) {
                final MutableStateFlow<Integer> marketType = viewModel.getMarketTypeFilter();
                if (marketType != null) {
                    marketType.setValue(checkedChipId);
                }
            }
        }
    }
    
    /**
     * Pushes the id of the checked chip in orderSideGroup into viewModel.getOrderSideFilter().
     */
    private class MaxValueListener implements InverseBindingListener
    {
        /**
         * Same round trip for orderSideGroup, returning through onFieldChange case 0.
         */
        @Override
        public final void onChange() {
            final int checkedChipId = BindingAdaptersKt.checkedChipId(OrderFilterBinding.this.orderSideGroup);
            final OrdersFilterViewModel viewModel = OrderFilterBinding.this.viewModel;
            if (viewModel != null) {
                final MutableStateFlow<Integer> orderSide = viewModel.getOrderSideFilter();
                if (orderSide != null) {
                    orderSide.setValue(checkedChipId);
                }
            }
        }
    }
    
    /**
     * Pushes the id of the checked chip in orderTypeGroup into viewModel.getOrderTypeFilter().
     */
    private class StepValueListener implements InverseBindingListener
    {
        /**
         * Same round trip for orderTypeGroup, returning through onFieldChange case 1.
         */
        @Override
        public final void onChange() {
            final int checkedChipId = BindingAdaptersKt.checkedChipId(OrderFilterBinding.this.orderTypeGroup);
            final OrdersFilterViewModel viewModel = OrderFilterBinding.this.viewModel;
            if (viewModel != null) {
                final MutableStateFlow<Integer> orderType = viewModel.getOrderTypeFilter();
                if (orderType != null) {
                    orderType.setValue(checkedChipId);
                }
            }
        }
    }
}
