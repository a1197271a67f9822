/*
 * Gives one inflate call for the withdraw amount layout, returning its typed binding.
 */
package databinding

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.WithdrawFragmentBinding
import com.exbito.app.R

// Inflates fragment_withdraw_amount, whose generated binding is WithdrawFragmentBinding
object FragmentWithdrawAmountBinding {
    /**
     * The inflated root has no parent, so the caller places binding.root itself.
     */
    fun inflate(inflater: LayoutInflater): WithdrawFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_withdraw_amount, null, false)
}
