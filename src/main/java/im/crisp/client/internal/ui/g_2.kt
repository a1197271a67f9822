package im.crisp.client.internal.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.exbito.app.R
import io.nordadex.stadroid.kyc.presentation.KycActivity

/** Click dispatcher the legal-entity steps name. Case 4: the registered-info step's next button opens the bank-account step. */
class g_2(@JvmField val e_3: Any, @JvmField val d: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (d) {
            4 -> ((e_3 as Fragment).requireActivity() as KycActivity).onStepChanged(R.id.companyBankAccountStep)
        }
    }
}
