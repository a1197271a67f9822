/*
 * Binds a swap filter bottom sheet to a SwapFilterViewModel. Three StateFlows of the model decide
 * which buttons and chips are shown and what the chips say, and eight click listeners route taps
 * back to model methods. Setting the model or a flow change ORs a bit into dirtyFlags and requests
 * a rebind. executeBindings then snapshots the bits, re-registers the flows it needs and writes
 * only the views whose mask matches. Flow changes come back through onFieldChange keyed by the
 * slot number used at registration, so slots 0, 1 and 2 must agree across both methods.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.ui.widget.TextInputLayout;

import callback.ClickListener;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import app.util.AndroidUtils;
import swap.filter.coroutines.SwapFilterViewModel;
import kotlinx.coroutines.BuildersKt;

public final class DateRangeDialogBinding extends FragmentSwapFilterBottomSheetBinding implements ClickListener.ClickHandler {
    /**
     * Maps ids of views that have an id but no expression to their index in the views array;
     * mapBindings fills slots 12 to 15 from it, while slots 0 to 11 hold the views this binding
     * writes to or hands to its superclass.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dialog_title, 12);
        sViewsWithIds.put(R.id.source_currency_divider, 13);
        sViewsWithIds.put(R.id.dest_currency_divider, 14);
        sViewsWithIds.put(R.id.date_range_selector, 15);
    }

    public final ClickListener applyListener;
    public final ClickListener cancelListener;
    public final ClickListener dateListener;
    public final ClickListener destListener;
    public final MaterialButton applyButton;
    public final ClickListener dropdownListener;
    public final MaterialAutoCompleteTextView currencyDropdown;
    public final MaterialCardView cardView;
    /**
     * Bit set of pending work: 1 source currency, 2 filters active, 4 dest currency, 8 view model,
     * 16 full invalidation. It is guarded by this, and the constructor's invalidateAll replaces
     * the starting -1 with 16.
     */
    public long dirtyFlags = -1L;
    public final MaterialTextView dateRangeText;
    public final ClickListener rangeListener;
    public final ClickListener sourceListener;
    public final ClickListener swapListener;

    public DateRangeDialogBinding(DataBindingComponent bindingComponent, View view) {
        // 16 is the total number of views collected, which is the size of the array the private
        // constructor indexes.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, null, sViewsWithIds));
    }

    private DateRangeDialogBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // The superclass receives the seven views it declares as fields; each cast throws
        // ClassCastException if the inflated layout puts a different view type at that index.
        super(bindingComponent, view, (MaterialButton) views[1], (MaterialButton) views[7], (MaterialButton) views[4], (MaterialTextView) views[6], (MaterialTextView) views[3], (Chip) views[8], (Chip) views[5]);
        TextInputLayout dateRangeSelector = (TextInputLayout) views[15];
        View destCurrencyDivider = (View) views[14];
        TextView dialogTitle = (TextView) views[12];
        View sourceCurrencyDivider = (View) views[13];
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.amountText.setTag(null);
        this.balanceText.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.cardView = (MaterialCardView) views[10];
        this.cardView.setTag(null);
        this.dateRangeText = (MaterialTextView) views[11];
        this.dateRangeText.setTag(null);
        this.applyButton = (MaterialButton) views[2];
        this.applyButton.setTag(null);
        this.currencyDropdown = (MaterialAutoCompleteTextView) views[9];
        this.currencyDropdown.setTag(null);
        this.firstChip.setTag(null);
        this.secondChip.setTag(null);
        // The root view carries this binding under R.id.dataBinding, so the binding can be
        // found from the view.
        view.setTag(R.id.dataBinding, this);
        // Each listener is built with this binding as its handler and with an id that
        // _internalCallbackOnClick switches on. The listeners are created here but are attached to
        // views only when executeBindings sees bit 16.
        this.dropdownListener = new ClickListener(this, 7);
        this.cancelListener = new ClickListener(this, 5);
        this.dateListener = new ClickListener(this, 3);
        this.sourceListener = new ClickListener(this, 1);
        this.rangeListener = new ClickListener(this, 8);
        this.destListener = new ClickListener(this, 6);
        this.swapListener = new ClickListener(this, 4);
        this.applyListener = new ClickListener(this, 2);
        // Sets bit 16, so the first executeBindings attaches every listener and evaluates all
        // three flows.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateStateFlowRegistration in executeBindings: 0
        // source currency, 1 filters active, 2 dest currency. Any other slot returns false, which
        // the base class takes to mean that no rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSourceCurrency((StateFlow) object, fieldId);
            case 1:
                return onChangeViewModelFiltersActive((StateFlow) object, fieldId);
            case 2:
                return onChangeViewModelDestCurrency((StateFlow) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelSourceCurrency(StateFlow viewModelSourceCurrency, int fieldId) {
        // Only fieldId 0 counts as a change; any other id leaves dirtyFlags alone and returns
        // false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // ORing keeps bits set by other changes that arrived before the next executeBindings
            // clears them.
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelFiltersActive(StateFlow viewModelFiltersActive, int fieldId) {
        // Same rule as the source currency handler, marking bit 2 instead.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelDestCurrency(StateFlow viewModelDestCurrency, int fieldId) {
        // Same rule again, marking bit 4 for the dest currency.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 16 alone is enough: it falls inside every mask
            // executeBindings tests (31, 25, 26, 28 and 16).
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do; after the constructor this
            // holds until the first binding pass.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setViewModel(SwapFilterViewModel ViewModel) {
        // The field is written before the bit is set, so a rebind triggered by the bit reads the
        // new model.
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 8 is in masks 25, 26 and 28, so a new model re-evaluates and re-registers all
            // three flows. It does not reattach the listeners, which read the model at tap time
            // anyway.
            this.dirtyFlags |= 8;
        }
        // 39 is the same variable id that setVariable accepts, so observers of that property are
        // told of the change.
        notifyPropertyChanged(39);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so a change that arrives
            // during this pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SwapFilterViewModel swapFilterViewModel = this.viewModel;
        String viewModelSourceCurrencyValue;
        int filtersLayoutVisibility;
        String viewModelDestCurrencyValue;
        int sourceButtonVisibility;
        int sourceChipVisibility;
        int destChipVisibility;
        int destButtonVisibility;
        // bits 1, 2, 4: source currency, filters active, dest currency; 8: view model; 16: listeners
        if ((dirtyFlags & 31L) != 0L) {
            // 25 = 16 | 8 | 1, so the source currency block runs on full invalidation, a new model
            // or a source currency change. For example, dirtyFlags 2 (filters only) gives 2 & 25 =
            // 0, so this flow is neither read nor re-registered.
            long sourceCurrencyFlags = dirtyFlags & 25L;
            if (sourceCurrencyFlags != 0L) {
                MutableStateFlow viewModelSourceCurrency = swapFilterViewModel != null ? swapFilterViewModel.sourceCurrency : null;
                // Re-registers slot 0 to the current model's flow. Passing null when there is no
                // model drops any earlier registration, so the flow of a replaced model no longer
                // reaches onFieldChange.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelSourceCurrency);
                viewModelSourceCurrencyValue = viewModelSourceCurrency != null ? (String) viewModelSourceCurrency.getValue() : null;
                boolean viewModelSourceCurrencyGetNull = viewModelSourceCurrencyValue == null;
                boolean viewModelSourceCurrencyGetNotNull = viewModelSourceCurrencyValue != null;
                if (sourceCurrencyFlags != 0L) {
                    dirtyFlags |= viewModelSourceCurrencyGetNull ? 16384L : 8192L;
                }
                if ((dirtyFlags & 25L) != 0L) {
                    dirtyFlags |= viewModelSourceCurrencyGetNotNull ? 256L : 128L;
                }
                // Visibility 0 is View.VISIBLE and 8 is View.GONE. With no source currency the
                // button shows and the chip hides; with a value such as "USD" the button hides and
                // the chip shows that text.
                sourceButtonVisibility = viewModelSourceCurrencyGetNull ? 0 : 8;
                sourceChipVisibility = viewModelSourceCurrencyGetNotNull ? 0 : 8;
            } else {
                // These defaults never reach a view, because each write at the end of the method
                // is guarded by the same mask that skipped this block.
                viewModelSourceCurrencyValue = null;
                sourceButtonVisibility = 0;
                sourceChipVisibility = 0;
            }
            // 26 = 16 | 8 | 2 selects the filters active flow, which is registered in slot 1.
            long filtersActiveFlags = dirtyFlags & 26L;
            if (filtersActiveFlags != 0L) {
                MutableStateFlow viewModelFiltersActive = swapFilterViewModel != null ? swapFilterViewModel.filtersActive : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelFiltersActive);
                // safeUnbox turns a null Boolean, whether from a missing model or a missing flow
                // value, into false.
                boolean viewModelFiltersActiveGet = ViewDataBinding.safeUnbox(viewModelFiltersActive != null ? (Boolean) viewModelFiltersActive.getValue() : null);
                if (filtersActiveFlags != 0L) {
                    dirtyFlags |= viewModelFiltersActiveGet ? 4096L : 2048L;
                }
                // Inactive filters give 4, View.INVISIBLE, so firstButton and cardView keep their
                // space in the layout; active filters give VISIBLE.
                filtersLayoutVisibility = viewModelFiltersActiveGet ? 0 : 4;
            } else {
                filtersLayoutVisibility = 0;
            }
            // 28 = 16 | 8 | 4 selects the dest currency flow, which is registered in slot 2.
            long destCurrencyFlags = dirtyFlags & 28L;
            if (destCurrencyFlags != 0L) {
                MutableStateFlow viewModelDestCurrency = swapFilterViewModel != null ? swapFilterViewModel.destCurrency : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelDestCurrency);
                viewModelDestCurrencyValue = viewModelDestCurrency != null ? (String) viewModelDestCurrency.getValue() : null;
                boolean viewModelDestCurrencyGetNotNull = viewModelDestCurrencyValue != null;
                boolean viewModelDestCurrencyGetNull = viewModelDestCurrencyValue == null;
                if (destCurrencyFlags != 0L) {
                    dirtyFlags |= viewModelDestCurrencyGetNotNull ? 1024L : 512L;
                }
                if ((dirtyFlags & 28L) != 0L) {
                    dirtyFlags |= viewModelDestCurrencyGetNull ? 64L : 32L;
                }
                // Mirrors the source case: a null dest currency shows secondButton and hides
                // firstChip, while a value hides the button and puts its text on firstChip.
                destChipVisibility = viewModelDestCurrencyGetNotNull ? 0 : 8;
                destButtonVisibility = viewModelDestCurrencyGetNull ? 0 : 8;
            } else {
                destButtonVisibility = 0;
                destChipVisibility = 0;
                viewModelDestCurrencyValue = null;
            }
        } else {
            destButtonVisibility = 0;
            viewModelSourceCurrencyValue = null;
            destChipVisibility = 0;
            viewModelDestCurrencyValue = null;
            filtersLayoutVisibility = 0;
            sourceButtonVisibility = 0;
            sourceChipVisibility = 0;
        }
        // Listeners are attached only on full invalidation, so the constructor's pass sets them
        // and later model or flow changes leave them in place.
        if ((dirtyFlags & 16L) != 0L) {
            this.firstButton.setOnClickListener(this.sourceListener);
            this.secondButton.setOnClickListener(this.destListener);
            this.thirdButton.setOnClickListener(this.swapListener);
            this.amountText.setOnClickListener(this.cancelListener);
            this.balanceText.setOnClickListener(this.dateListener);
            this.dateRangeText.setOnClickListener(this.rangeListener);
            this.applyButton.setOnClickListener(this.applyListener);
            this.currencyDropdown.setOnClickListener(this.dropdownListener);
        }
        // Each write block reuses the mask of the block that computed its values, so only views
        // tied to a changed input are touched.
        if ((dirtyFlags & 26L) != 0L) {
            this.firstButton.setVisibility(filtersLayoutVisibility);
            this.cardView.setVisibility(filtersLayoutVisibility);
        }
        if ((dirtyFlags & 28L) != 0L) {
            this.secondButton.setVisibility(destButtonVisibility);
            this.firstChip.setVisibility(destChipVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstChip, viewModelDestCurrencyValue);
        }
        if ((dirtyFlags & 25L) != 0L) {
            this.thirdButton.setVisibility(sourceButtonVisibility);
            this.secondChip.setVisibility(sourceChipVisibility);
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so a pass
            // does not reset chip text needlessly.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondChip, viewModelSourceCurrencyValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackArg_0) {
        // Each id comes from the listener built with it in the constructor: 1 calls clearFilters,
        // 2 and 8 call applyFilters, 3 and 4 call selectSourceCurrencyEvent, 5 and 6 call
        // selectDestCurrencyEvent, and 7 calls showDatePicker. executeBindings links views to ids;
        // for example, applyButton gets applyListener, which is id 2.
        switch (callbackArg_0) {
            case 1:
                // The model is read at tap time, so a tap after the model is replaced reaches the
                // new one, and a tap with no model set does nothing.
                SwapFilterViewModel swapFilterViewModel = this.viewModel;
                if (!(swapFilterViewModel != null)) {
                    return;
                }
                if (swapFilterViewModel != null) {
                    swapFilterViewModel.clearFilters();
                    return;
                }
                return;
            case 2:
                SwapFilterViewModel swapFilterViewModel2 = this.viewModel;
                if (!(swapFilterViewModel2 != null)) {
                    return;
                }
                if (swapFilterViewModel2 != null) {
                    swapFilterViewModel2.applyFilters();
                    return;
                }
                return;
            case 3:
                SwapFilterViewModel swapFilterViewModel3 = this.viewModel;
                if (!(swapFilterViewModel3 != null)) {
                    return;
                }
                if (swapFilterViewModel3 != null) {
                    swapFilterViewModel3.selectSourceCurrencyEvent();
                    return;
                }
                return;
            case 4:
                SwapFilterViewModel swapFilterViewModel4 = this.viewModel;
                if (!(swapFilterViewModel4 != null)) {
                    return;
                }
                if (swapFilterViewModel4 != null) {
                    swapFilterViewModel4.selectSourceCurrencyEvent();
                    return;
                }
                return;
            case 5:
                SwapFilterViewModel swapFilterViewModel5 = this.viewModel;
                if (!(swapFilterViewModel5 != null)) {
                    return;
                }
                if (swapFilterViewModel5 != null) {
                    swapFilterViewModel5.selectDestCurrencyEvent();
                    return;
                }
                return;
            case 6:
                SwapFilterViewModel swapFilterViewModel6 = this.viewModel;
                if (!(swapFilterViewModel6 != null)) {
                    return;
                }
                if (swapFilterViewModel6 != null) {
                    swapFilterViewModel6.selectDestCurrencyEvent();
                    return;
                }
                return;
            case 7:
                SwapFilterViewModel swapFilterViewModel7 = this.viewModel;
                if (!(swapFilterViewModel7 != null)) {
                    return;
                }
                if (swapFilterViewModel7 != null) {
                    swapFilterViewModel7.showDatePicker();
                    return;
                }
                return;
            case 8:
                SwapFilterViewModel swapFilterViewModel8 = this.viewModel;
                if (!(swapFilterViewModel8 != null)) {
                    return;
                }
                if (swapFilterViewModel8 != null) {
                    swapFilterViewModel8.applyFilters();
                    return;
                }
                return;
            // Unknown ids are ignored.
            default:
                return;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A matching id with an object of another type throws ClassCastException; any other id
        // returns false and changes nothing.
        if (39 == variableId) { setViewModel((SwapFilterViewModel) variable); return true; }
        return false;
    }
}
