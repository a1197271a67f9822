/*
 * Inflates the network bottom sheet layout through DataBindingUtil, handing back its typed
 * binding.
 */
package databinding

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.NetworkSelectBinding
import com.exbito.app.R

// Inflates fragment_transfer_network_bottom_sheet, whose generated binding is NetworkSelectBinding
object FragmentTransferNetworkBottomSheetBinding {
    /**
     * The root view is detached, and adding it to a container is left to the caller.
     */
    fun inflate(inflater: LayoutInflater): NetworkSelectBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_transfer_network_bottom_sheet, null, false)
}
