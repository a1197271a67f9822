/*
 * Keeps final references to the views of a gift card filter sheet, passed in by a concrete
 * binding: two buttons, two chip groups, an empty-state text and a default chip. It also holds a
 * mutable GiftCardFilterViewModel slot.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

import app.filter.GiftCardFilterViewModel;

/**
 * Abstract base for the gift card filter binding. The subclass stores viewModel through
 * setViewModel and binds the chip groups.
 */
public abstract class FragmentGiftCardFilterBottomSheetBindingBase extends ViewDataBinding {
    public static final int NONE;

    public final MaterialButton clearButton;

    public final MaterialButton selectCryptoButton;

    public final ChipGroup typeChips;

    public final ChipGroup statusChips;

    public final MaterialTextView emptyText;

    public final Chip defaultChip;

    /**
     * Starts null, and nothing in this class writes it.
     */
    public GiftCardFilterViewModel viewModel;

    static {
        NONE = 0;
    }

    public FragmentGiftCardFilterBottomSheetBindingBase(Object _bindingComponent, View _root,
            MaterialButton clearButton, MaterialButton selectCryptoButton, ChipGroup typeChips,
            ChipGroup statusChips, MaterialTextView emptyText, Chip defaultChip) {
        // The 4 tells ViewDataBinding how many local observable fields the subclass may register,
        // under ids 0 to 3.
        super(_bindingComponent, _root, 4);
        this.clearButton = clearButton;
        this.selectCryptoButton = selectCryptoButton;
        this.typeChips = typeChips;
        this.statusChips = statusChips;
        this.emptyText = emptyText;
        this.defaultChip = defaultChip;
    }

    public abstract void setViewModel(GiftCardFilterViewModel viewModel);
}
