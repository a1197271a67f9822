/*
 * Declares the view references and view model field for the order filter bottom sheet layout, and
 * leaves setViewModel to a concrete subclass. The constructor only stores the views it receives.
 * inflate builds the layout through DataBindingUtil, which returns the generated subclass for that
 * layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

import orders.filter.OrdersFilterViewModel;

/** The base binding of fragment_orders_filter_bottom_sheet (OrderFilterBinding): its tagged views and view model. */
public abstract class StopLimitConfirmAction extends ViewDataBinding {
    public final MaterialButton clearFiltersButton;
    public final MaterialButton selectMarketButton;
    public final ChipGroup marketTypeGroup;
    public final ChipGroup orderSideGroup;
    public final ChipGroup orderTypeGroup;
    public final MaterialTextView selectMarketLabel;
    public final Chip selectedMarketChip;
    public OrdersFilterViewModel viewModel;

    protected StopLimitConfirmAction(Object bindingComponent, View root, MaterialButton clearFiltersButton, MaterialButton selectMarketButton,
            ChipGroup marketTypeGroup, ChipGroup orderSideGroup, ChipGroup orderTypeGroup, MaterialTextView selectMarketLabel, Chip selectedMarketChip) {
        // 6 is the number of observed-field slots this binding reserves, so a subclass can
        // register observables only under local field IDs 0 to 5.
        super(bindingComponent, root, 6);
        this.clearFiltersButton = clearFiltersButton;
        this.selectMarketButton = selectMarketButton;
        this.marketTypeGroup = marketTypeGroup;
        this.orderSideGroup = orderSideGroup;
        this.orderTypeGroup = orderTypeGroup;
        this.selectMarketLabel = selectMarketLabel;
        this.selectedMarketChip = selectedMarketChip;
    }

    public abstract void setViewModel(OrdersFilterViewModel viewModel);

    public static StopLimitConfirmAction inflate(android.view.LayoutInflater inflater) {
        // With a null parent and attachToParent false, the returned root belongs to no view group,
        // and the caller must add it.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.exbito.app.R.layout.fragment_orders_filter_bottom_sheet, null, false);
    }
}
