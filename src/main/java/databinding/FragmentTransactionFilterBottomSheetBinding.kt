/*
 * Inflates the filter bottom sheet's layout through DataBindingUtil and returns its typed binding
 * in a single call.
 */
package databinding

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.TransactionFilterBindingImpl
import com.exbito.app.R

// Inflates fragment_transaction_filter_bottom_sheet, whose generated binding is TransactionFilterBindingImpl
object FragmentTransactionFilterBottomSheetBinding {
    /**
     * No parent is given, so the returned root is not attached to any container yet.
     */
    fun inflate(inflater: LayoutInflater): TransactionFilterBindingImpl = DataBindingUtil.inflate(inflater, R.layout.fragment_transaction_filter_bottom_sheet, null, false)
}
