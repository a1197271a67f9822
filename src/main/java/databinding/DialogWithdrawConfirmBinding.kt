/*
 * Wraps DataBindingUtil in a single inflate call that returns this layout's typed binding.
 */
package databinding

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.WithdrawFragmentBindingImpl
import com.exbito.app.R

// Inflates dialog_withdraw_confirm, whose generated binding is WithdrawFragmentBindingImpl
object DialogWithdrawConfirmBinding {
    /**
     * With no parent and attachToParent false, the caller must add binding.root to a container
     * itself.
     */
    fun inflate(inflater: LayoutInflater): WithdrawFragmentBindingImpl = DataBindingUtil.inflate(inflater, R.layout.dialog_withdraw_confirm, null, false)
}
