/*
 * Handles the positive button of two dialogs, with kind choosing the branch. Kind 0 applies the
 * language picked in the settings dialog. Any other kind opens a payment page for a banking
 * transaction. target and payload are untyped and cast separately in each branch, so a caller must
 * pair each kind with matching types or the cast throws.
 */
package app.settings.dialog

import android.content.DialogInterface
import localization.LocaleStorage
import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.viewModelScope
import app.di3.AppUrls
import app.ext.openCustomTabFromFragment
import com.exbito.app.R
import io.nordadex.stadroid.main.presentation.MainActivity
import io.nordadex.stadroid.more.setting.SettingFragment
import io.nordadex.stadroid.profile.banking.data.model.BankingTransaction
import io.nordadex.stadroid.ui.BaseActivity
import io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailFragment
import kotlinx.coroutines.launch

class DialogClickListener2(
    val target: Any,
    val payload: Any,
    val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
        val alertLayout = target as View
        val fragment = payload as SettingFragment
        val radio_group = alertLayout.findViewById<RadioGroup>(R.id.items)
        val selected = radio_group.checkedRadioButtonId
            val activity = fragment.activity as BaseActivity
            // Radio ids are the list indexes set when the dialog was built, so the checked id
            // picks the language directly; for example, checked id 1 selects AppUrls.languages[1].
            val lang = AppUrls.languages[selected]
            // Persist the chosen language, then apply it to the activity
            LocaleStorage.setLocale(activity, java.util.Locale(lang))
            (activity.application as io.nordadex.stadroid.Application).userSettings.settingsPrefs.edit().putString("locale", lang).commit()  // what BaseActivity.onStart applies
            // Recreating the activity makes the saved locale take effect; the config refetch below
            // runs only when the host activity is MainActivity.
            activity.recreate()
            fragment.requireActivity().let {
            if (it is MainActivity) {
                val mainViewModel = it.viewModel
                mainViewModel.viewModelScope.launch {
                    mainViewModel.fetchConfigUseCase.fetchRemoteConfig.fetchConfig()
                }
            }}
            dialog.dismiss()
            }
            else -> {
                val tx = target as TransactionDetailFragment
                val order = payload as BankingTransaction
                // A non-empty paymentUrl is used as is; a null or empty one falls back to a URL
                // built from paymentId.
                val url = order.paymentUrl?.takeIf { it.isNotEmpty() }
            ?: "https://pay.ir/pg/${order.paymentId}"
        tx.openCustomTabFromFragment(url)
            }
        }
    }
}
