package databinding

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.BalanceDetailBinding4
import com.exbito.app.R

// Inflates fragment_balance_details, whose generated binding is BalanceDetailBinding4
object FragmentBalanceDetailsBinding {
    fun inflate(inflater: LayoutInflater): BalanceDetailBinding4 = DataBindingUtil.inflate(inflater, R.layout.fragment_balance_details, null, false)
}
