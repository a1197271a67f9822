/*
 * Gives callers one inflate call that yields the balance details layout's typed binding through
 * DataBindingUtil.
 */
package databinding

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.FragmentBalanceDetailsBindingImpl
import com.exbito.app.R

// Inflates fragment_balance_details, whose generated binding is FragmentBalanceDetailsBindingImpl
object FragmentBalanceDetailsBinding {
    /**
     * The view comes back detached, so the caller attaches binding.root wherever it belongs.
     */
    fun inflate(inflater: LayoutInflater): FragmentBalanceDetailsBindingImpl = DataBindingUtil.inflate(inflater, R.layout.fragment_balance_details, null, false)
}
