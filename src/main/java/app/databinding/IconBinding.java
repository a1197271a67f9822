/*
 * Abstract base for bindings whose layout exposes an icon image view. It keeps that view, passes
 * zero observed field slots to ViewDataBinding, and holds a FiatSharedViewModel behind a plain
 * getter and setter. Subclasses such as BankCardBinding implement the binding methods and
 * bindVariables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.exbito.app.R;
import io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel;

public abstract class IconBinding extends ViewDataBinding{

    public static final int DEFAULT_FLAGS = 0;

    @NonNull
    public final AppCompatImageView icon;

    public IconBinding(Object _bindingComponent, View _root,
        AppCompatImageView icon) {
      super(_bindingComponent, _root, 0);
        this.icon = icon;
    }

    public abstract void bindVariables();

    protected FiatSharedViewModel mViewModel;

    public FiatSharedViewModel getViewModel() { return mViewModel; }

    /**
     * Only stores the reference: no dirty bit is set and no rebind is requested, so the views are
     * not refreshed.
     */
    public void setViewModel(FiatSharedViewModel viewModel) { mViewModel = viewModel; }

    /** The bank account sheet (fragment_bank_account_bottom_sheet). */
    public static IconBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_bank_account_bottom_sheet, null, false);
    }

}
