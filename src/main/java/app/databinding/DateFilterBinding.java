/*
 * Drives the date filter dialog. A chip group picks a preset, and a text input area shows only for
 * the custom range; a dropdown opens a date picker and a submit button emits the filters. The view
 * model's selectedPreset flow is observed through slot 0. Each emission marks bit 0x1 in
 * onFieldChange and schedules executeBindings, which rechecks the chip and sets the input's
 * visibility. Chip taps go back into the same flow through dateFilterCallback, and clicks reach
 * _internalCallbackOnClick through the two ClickListener instances.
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
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import app.ui3.BindingAdaptersKt;
import callback.ClickListener;
import app.filter2.EmitFiltersLambda;
import app.filter2.TelreNexFilterViewModel;
import app.filter2.ShowDatePickerFlow;
import io.nordadex.stadroid.ui.widget.TextInputLayout;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;

/**
 * Binds the date filter dialog to a TelreNexFilterViewModel. Dirty bits: 0x1 preset value
 * changed, 0x2 filter replaced, 0x4 full rebind. 0x8 and 0x10 record which visibility branch was
 * taken.
 */
public final class DateFilterBinding extends FilterChipsBinding implements ClickListener.ClickHandler {

    /**
     * Maps view ids that carry no binding expression to their slots in the bindings array. They
     * take slots 5–8, after the root at 0 and the four bound views at 1–4.
     */
    public static final SparseIntArray VIEW_ID_KEYS = new SparseIntArray();
    // Two-way binding: pushes the checked chip back into the filter's selected preset
    public InverseBindingListener dateFilterCallback = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // The checked chip's view id becomes the preset value, so presets are stored as view
            // ids; the custom range check in executeBindings depends on this.
            int checkedId = BindingAdaptersKt.checkedChipId(DateFilterBinding.this.chipGroup);
            TelreNexFilterViewModel form = DateFilterBinding.this.mFilter;
            // With no filter or no flow the tap is not recorded anywhere.
            if (form != null) {
                MutableStateFlow<Integer> selectedPreset = form.selectedPreset;
                if (selectedPreset != null) {
                    selectedPreset.setValue(checkedId);
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with only the
     * full rebind bit.
     */
    public long mDirtyFlags = -1L;
    public final MaterialAutoCompleteTextView dateDropdown;
    /**
     * mCallback1 drives the dropdown and mCallback2 the submit button; the id given to each is
     * what _internalCallbackOnClick switches on.
     */
    public final ClickListener mCallback1;
    public final ClickListener mCallback2;

    static {
        VIEW_ID_KEYS.put(R.id.dialog_title, 5);
        VIEW_ID_KEYS.put(R.id.date_filter_past_7_days, 6);
        VIEW_ID_KEYS.put(R.id.date_filter_past_30_days, 7);
        VIEW_ID_KEYS.put(R.id.date_filter_custom_range, 8);
    }

    public DateFilterBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: index 0 is the root layout, 1–4 are the bound views and 5–8 are the views
        // listed in VIEW_ID_KEYS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_ID_KEYS));
    }

    private DateFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ChipGroup) bindings[1]
                , (TextInputLayout) bindings[2]
                , (MaterialButton) bindings[4]
                );
        // Clearing each view's tag removes the layout's binding marker and frees the tag for other
        // use.
        this.chipGroup.setTag(null);
        this.inputLayout.setTag(null);
        this.submitButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.dateDropdown = (MaterialAutoCompleteTextView) bindings[3];
        this.dateDropdown.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        // Schedules the first pass with only the full rebind bit, so the listeners get attached on
        // that pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Bits are read and cleared together under the lock. A change that arrives while
            // binding runs sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TelreNexFilterViewModel form = mFilter;
        int formSelectedPresetValue = 0;
        int formSelectedPresetVisibility = 0;
        // 0x7 covers all three trigger bits, so any of them recomputes the preset state.
        long filterDirty = dirtyFlags & 0x7L;

        if (filterDirty != 0) {
            MutableStateFlow<Integer> formSelectedPreset = null;
            if (form != null) {
                formSelectedPreset = form.selectedPreset;
            }
            // Re-points slot 0 at the current filter's flow, so a replaced filter's old flow stops
            // reporting here; a null flow just clears the slot.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, formSelectedPreset);
            // A null flow or null value unboxes to 0, which no R.id value equals, so the custom
            // range input ends up hidden.
            formSelectedPresetValue = ViewDataBinding.safeUnbox(formSelectedPreset != null ? formSelectedPreset.getValue() : null);
            // Example: checking the custom range chip stores R.id.date_filter_custom_range, so the
            // input becomes VISIBLE; either past-days chip leaves it INVISIBLE.
            boolean isCustomRangeVisible = formSelectedPresetValue == R.id.date_filter_custom_range;
            if (filterDirty != 0) {
                if (isCustomRangeVisible) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            // INVISIBLE rather than GONE keeps the input's space reserved in the layout while it
            // is hidden.
            formSelectedPresetVisibility = (isCustomRangeVisible) ? (View.VISIBLE) : (View.INVISIBLE);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdaptersKt.checkChip(this.chipGroup, formSelectedPresetValue);
            this.inputLayout.setVisibility(formSelectedPresetVisibility);
        }
        // The listeners read mFilter only when they fire. They need attaching just once, on the
        // full rebind, and still reach a filter that is set later.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdaptersKt.setOnCheckedListener(this.chipGroup, dateFilterCallback);
            this.submitButton.setOnClickListener(mCallback2);
            this.dateDropdown.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int id) {
        // Id 1 is the dropdown's listener and opens the date picker for the current filter;
        // nothing happens if no filter is set.
        if (id == 1) {
            TelreNexFilterViewModel form = mFilter;
            if (form != null) {
                app.filter2.ShowDatePickerFlowKt.showDatePicker(form);
            }
        }
        else if (id == 2) {
            // Id 2 is the submit button, which pushes the current selection out through
            // emitFilters.
            TelreNexFilterViewModel form = mFilter;
            if (form != null) {
                form.emitFilters();
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR drops any pending bits; the full rebind bit alone makes
            // executeBindings redo everything those bits would.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only slot 0 is ever registered, so any other slot is ignored.
        if (localFieldId != 0) {
            return false;
        }
        // fieldId 0 means the whole observed value changed
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setFilter(TelreNexFilterViewModel filter) {
        // The field is written before the bit is set, so the pass triggered here reads the new
        // filter.
        this.mFilter = filter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 39 is the same variable id that setVariable accepts for the filter.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false; a value of the wrong type fails the cast with
        // ClassCastException.
        if (39 == variableId) { setFilter((TelreNexFilterViewModel) variable); return true; }
        return false;
    }
}
