package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

import app.filter.GiftCardFilterViewModel;

/**
 * Abstract base for the gift card filter binding. The subclass stores mViewModel through
 * setViewModel and binds the chip groups.
 */
public abstract class ChipFilterBinding2 extends ViewDataBinding {
    public static final int NONE;

    public final MaterialButton FLAG_NO;

    public final MaterialButton StatusAll;

    public final ChipGroup TypeChips;

    public final ChipGroup StatusChips;

    public final MaterialTextView EmptyText;

    public final Chip TypeAll;

    public GiftCardFilterViewModel mViewModel;

    static {
        // NONE is always 0.
        NONE = 0;
    }

    public ChipFilterBinding2(Object _bindingComponent, View _root,
            MaterialButton FLAG_NO, MaterialButton StatusAll, ChipGroup TypeChips,
            ChipGroup StatusChips, MaterialTextView EmptyText, Chip TypeAll) {
        // 4 local observable field slots are reserved for the subclass's registrations.
        super(_bindingComponent, _root, 4);
        this.FLAG_NO = FLAG_NO;
        this.StatusAll = StatusAll;
        this.TypeChips = TypeChips;
        this.StatusChips = StatusChips;
        this.EmptyText = EmptyText;
        this.TypeAll = TypeAll;
    }

    public abstract void setViewModel(GiftCardFilterViewModel viewModel);
}
