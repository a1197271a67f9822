/*
 * Holds the views of an orders filter layout for Android data binding: three chip groups, two
 * buttons, a text view and a chip, each stored final by the constructor. It also keeps an
 * OrdersFilterViewModel slot that concrete subclasses fill through setViewModel, and adds no
 * binding logic of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

import orders.filter.OrdersFilterViewModel;

public abstract class ChipSelectorBinding extends ViewDataBinding {
    public static final int NONE;

    public final MaterialButton FLAG_NO;

    public final MaterialButton StatusAll;

    public final ChipGroup TypeChips;

    public final ChipGroup StatusChips;

    public final ChipGroup PeriodChips;

    public final MaterialTextView ButtonAll;

    public final Chip TypeAll;

    /**
     * Starts null, and this class never assigns it.
     */
    public OrdersFilterViewModel mViewModel;

    static {
        NONE = 0;
    }

    public ChipSelectorBinding(Object _bindingComponent, View _root,
            MaterialButton FLAG_NO, MaterialButton StatusAll, ChipGroup TypeChips,
            ChipGroup StatusChips, ChipGroup PeriodChips, MaterialTextView ButtonAll,
            Chip TypeAll) {
        // Five is the local observable field count handed to ViewDataBinding, so a subclass can
        // register observed values under ids 0 to 4.
        super(_bindingComponent, _root, 5);
        this.FLAG_NO = FLAG_NO;
        this.StatusAll = StatusAll;
        this.TypeChips = TypeChips;
        this.StatusChips = StatusChips;
        this.PeriodChips = PeriodChips;
        this.ButtonAll = ButtonAll;
        this.TypeAll = TypeAll;
    }

    public abstract void setViewModel(OrdersFilterViewModel viewModel);
}
