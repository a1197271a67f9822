/*
 * Abstract binding for the withdraw screen. It holds the copy and paste icons, the label, value,
 * fee and balance texts, and the send and cancel buttons. It also holds two binding variables,
 * UserSettings and WithdrawViewModel. A generated subclass implements the two setters and writes
 * the views from those variables, and inflate returns that subclass for fragment_withdraw.
 */
package app.databinding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.exbito.app.R;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.util.UserSettings;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel;

public abstract class FragmentWithdrawBindingBase extends ViewDataBinding {
    public static final int MIN_VIEW_INDEX = 0;
    public final AppCompatImageView copyIcon;
    public final AppCompatTextView labelView;
    public final AppCompatTextView valueView;
    public final AppCompatTextView feeView;
    public final AppCompatTextView balanceView;
    public final MaterialButton sendButton;
    public final MaterialButton cancelButton;
    public final AppCompatImageView pasteIcon;
    public UserSettings userSettings;
    public WithdrawViewModel viewModel;

    public FragmentWithdrawBindingBase(final Object o, final View view, final AppCompatImageView copyIcon,
            final AppCompatTextView labelView, final AppCompatTextView valueView,
            final AppCompatTextView feeView, final AppCompatTextView balanceView,
            final MaterialButton sendButton, final MaterialButton cancelButton,
            final AppCompatImageView pasteIcon) {
        // Reserves three observable local-field slots, which the subclass can use to register
        // LiveData or observable fields.
        super(o, view, 3);
        this.copyIcon = copyIcon;
        this.labelView = labelView;
        this.valueView = valueView;
        this.feeView = feeView;
        this.balanceView = balanceView;
        this.sendButton = sendButton;
        this.cancelButton = cancelButton;
        this.pasteIcon = pasteIcon;
    }

    public abstract void setUserSettings(final UserSettings userSettings);

    public abstract void setViewModel(final WithdrawViewModel viewModel);

    /** The withdraw screen (fragment_withdraw). */
    public static FragmentWithdrawBindingBase inflate(LayoutInflater inflater) {
        // With a null parent and attach false, the returned root view is not attached to anything;
        // the caller adds it, and the views get no parent layout params.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_withdraw, null, false);
    }
}
