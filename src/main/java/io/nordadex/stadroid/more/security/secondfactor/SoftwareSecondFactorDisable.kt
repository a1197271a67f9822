/*
 * Screen for turning off the software second factor. Text watchers on the current-password and
 * two-factor-code fields each get a boolean LiveData; combineLatest merges the two and
 * DisableStateObserver observes the result while the view exists. Taps on the disable button, the
 * lets_disable button and the more_about_2fa text go to listener objects built from this fragment
 * or the root view plus an integer selector. Completing the OTP field only hides the keyboard.
 */
package io.nordadex.stadroid.more.security.secondfactor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import callbacks.CurrentPasswordWatcher
import callbacks.DisableScreenClickListener
import app.giftcard.coroutines.TwoFactorCodeWatcher
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import extensions.combineLatest
import views.hideKeyboard
import handlers.DisableStateObserver
import app.ui.observers.ViewClickListener
import inputs.setupCodeInput
import io.nordadex.stadroid.R
import io.nordadex.stadroid.profile.BaseSettingFragment
import io.nordadex.stadroid.ui.widget.OtpTextInputEditText
import io.nordadex.stadroid.ui.widget.TextInputLayout

class SoftwareSecondFactorDisable : BaseSettingFragment() {
    companion object {
        const val defaultFlag = 0
    }

    var onDisabled: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.software_second_factor_disable, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both start with no value; the watchers below are handed them to write into as the fields
        // change.
        val isCurrentPasswordEntered = MutableLiveData<Boolean>()
        val isTwoFactorCodeEntered = MutableLiveData<Boolean>()

        view?.findViewById<TextInputLayout>(R.id.current_password)
            ?.editText?.addTextChangedListener(
                CurrentPasswordWatcher(isCurrentPasswordEntered, this)
            )

        view?.findViewById<TextInputLayout>(R.id.two_factor_code)
            ?.editText?.addTextChangedListener(
                TwoFactorCodeWatcher(isTwoFactorCodeEntered, this)
            )

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not leave an extra observer on the same fragment.
        combineLatest(
            isCurrentPasswordEntered,
            isTwoFactorCodeEntered
        ).observe(viewLifecycleOwner, DisableStateObserver(this))

        view.findViewById<MaterialButton>(R.id.disable)
            .setOnClickListener(DisableScreenClickListener(this, 0))

        (view.findViewById<io.nordadex.stadroid.ui.widget.TextInputLayout>(R.id.two_factor_code)
            .editText as OtpTextInputEditText)
            .setOnOtpCompleteListener {
                // Runs when the OTP field reports a full code and submits nothing; the cast that
                // wires it throws ClassCastException if the two_factor_code layout's edit text is
                // not an OtpTextInputEditText.
                requireContext().hideKeyboard(view.findViewById<TextInputLayout>(R.id.two_factor_code))
            }

        view.findViewById<io.nordadex.stadroid.ui.widget.TextInputLayout>(R.id.two_factor_code)
            .editText
            ?.setupCodeInput()

        // This listener takes the root view with selector 2, while the disable button and the
        // more_about_2fa text share DisableScreenClickListener and differ only by 0 and 1.
        view.findViewById<MaterialButton>(R.id.lets_disable)
            .setOnClickListener(ViewClickListener(view, 2))

        view.findViewById<MaterialTextView>(R.id.more_about_2fa)
            .setOnClickListener(DisableScreenClickListener(this, 1))
    }

}
