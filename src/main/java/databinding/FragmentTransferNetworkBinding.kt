/*
 * Offers a one-call inflate that returns the transfer network layout's typed binding.
 */
package databinding

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.TransferNetworkBinding
import com.exbito.app.R

// Inflates fragment_transfer_network, whose generated binding is TransferNetworkBinding
object FragmentTransferNetworkBinding {
    /**
     * The binding's root is created unattached because there is no parent and attachToParent is
     * false.
     */
    fun inflate(inflater: LayoutInflater): TransferNetworkBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_transfer_network, null, false)
}
