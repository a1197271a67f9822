/*
 * Declares the binding for the charity layout: the amount input, the submit button, and viewModel,
 * symbol and amount variables. inflate builds it from R.layout.fragment_charity.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.more.charity.presentation.CharityViewModel;

public abstract class CharityBinding extends ViewDataBinding {
    public static final int NONE;
    public final AppCompatEditText amountInput;

    public CharityViewModel viewModel;
    public String symbol;
    public String amount;
    public final MaterialButton submitButton;

    static {
        NONE = 0;
    }

    public CharityBinding(Object bindingComponent, View view, MaterialButton materialButton, AppCompatEditText appCompatEditText) {
        // 7 is the number of local observable fields a concrete subclass may register.
        super(bindingComponent, view, 7);
        this.submitButton = materialButton;
        this.amountInput = appCompatEditText;
    }

    public abstract void setViewModel(CharityViewModel viewModel);

    public static CharityBinding inflate(android.view.LayoutInflater inflater) {
        // A null parent with attachToParent false returns a detached view tree, which the caller
        // places into a container through getRoot().
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.exbito.app.R.layout.fragment_charity, null, false);
    }
}
