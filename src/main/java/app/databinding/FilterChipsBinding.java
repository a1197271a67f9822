/*
 * Declares the chip group, input layout and submit button views plus the filter view model slot; a
 * subclass implements setFilter and does the binding work.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import io.nordadex.stadroid.ui.widget.TextInputLayout;

import app.filter2.TelreNexFilterViewModel;

/**
 * Base binding for the filter chips form, holding one TelreNexFilterViewModel.
 */
public abstract class FilterChipsBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final ChipGroup chipGroup;
    public final TextInputLayout inputLayout;
    public final MaterialButton submitButton;
    /**
     * Read through getFilter. Only a subclass setter assigns it, so it stays null until setFilter
     * runs.
     */
    protected TelreNexFilterViewModel mFilter;

    public TelreNexFilterViewModel getFilter() {
        return mFilter;
    }

    public abstract void setFilter(TelreNexFilterViewModel telreNexFilterViewModel);

    public FilterChipsBinding(Object _bindingComponent, View _root, ChipGroup chipGroup2, TextInputLayout inputLayout2, MaterialButton submitButton2) {
        // Reserves one local observable field slot in the base class for a value that a subclass
        // may register.
        super(_bindingComponent, _root, 1);
        this.chipGroup = chipGroup2;
        this.inputLayout = inputLayout2;
        this.submitButton = submitButton2;
    }
}
