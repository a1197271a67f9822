/*
 * Inflates the withdraw confirmation layout through DataBindingUtil and returns its typed binding.
 */
package databinding

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.WithdrawConfirmBinding
import com.exbito.app.R

// Inflates fragment_withdraw_confirmation, whose generated binding is WithdrawConfirmBinding
object FragmentWithdrawConfirmationBinding {
    /**
     * Passing a null parent leaves the root detached for the caller to attach.
     */
    fun inflate(inflater: LayoutInflater): WithdrawConfirmBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_withdraw_confirmation, null, false)
}
