package app.withdraw.listeners;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.exbito.app.R;

import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawAmountFragment;

import py.b0_2;

/**
 * Reveals the amount input and hides the email notice once a string arrives. The string itself is
 * only null-checked.
 */
public final class ShowAmountInputHandler extends aw.k_2 implements zv.l_2 {
    public final WithdrawAmountFragment withdrawFragment;

    public ShowAmountInputHandler(WithdrawAmountFragment withdrawAmountFragment) {
        super(1);
        this.withdrawFragment = withdrawAmountFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        b0_2.h((String) obj, "it");
        ((ConstraintLayout) this.withdrawFragment.findViewCached(R.id.amountInputLayout)).setVisibility(0);
        ((ConstraintLayout) this.withdrawFragment.findViewCached(R.id.emailNotice)).setVisibility(8);
        return nv.m_2.a;
    }
}
