/*
 * Lets the user turn off two-factor authentication with their current password and a code from the
 * authenticator app. A second button shows or hides the form, and the disable button's enabled
 * state follows the merged state of the two field watchers. Pressing it sends the trimmed code and
 * the password through the shared view model. A result that showErrorOrSuccess accepts triggers a
 * user refresh and a move to the status screen, with this screen removed from the back stack.
 */
package io.nordadex.stadroid.more.security.presentation.secondfactor

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.profile.BaseSettingFragment
import io.nordadex.stadroid.ui.widget.OtpTextInputEditText
import io.nordadex.stadroid.ui.widget.TextInputLayout
import app.secondfactor.coroutines.PasswordTextWatcher
import app.secondfactor.coroutines.TwoFactorCodeTextWatcher
import app.util.AppHelpers.hideSoftKeyboard

@AndroidEntryPoint
class SoftwareSecondFactorDisableFragment : Hilt_SoftwareSecondFactorDisableFragment() {

    val viewModel: SecondFactorViewModel by hiltNavGraphViewModels(R.id.secondFactorGraph)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.software_second_factor_disable, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(getString(R.string.two_factor_authentication))

        // Each watcher writes its field's state into one of these. mergeLiveData combines them,
        // and the merged LiveData observed below drives the disable button.
        val enableCurrentPassword = MutableLiveData<Boolean>()
        val enableCode = MutableLiveData<Boolean>()
        this.view?.findViewById<TextInputLayout>(R.id.current_password)?.editText?.addTextChangedListener(PasswordTextWatcher(enableCurrentPassword, this))
        this.view?.findViewById<TextInputLayout>(R.id.two_factor_code)?.editText?.addTextChangedListener(TwoFactorCodeTextWatcher(enableCode, this))

        mergeLiveData(enableCurrentPassword, enableCode)
            .observe(
                viewLifecycleOwner,
                Observer {
                    // Only a merged value of 0 enables the button; any other value disables it.
                    when (it) {
                        0 -> requireView().findViewById<MaterialButton>(R.id.disable).isEnabled = true
                        else -> requireView().findViewById<MaterialButton>(R.id.disable).isEnabled = false
                    }
                }
            )

        view.findViewById<MaterialButton>(R.id.disable).setOnClickListener {
            // The code is trimmed but the password is sent exactly as typed, so surrounding spaces
            // in a password are kept.
            viewModel.disableSecondFactor(
                view.findViewById<TextInputLayout>(R.id.two_factor_code).editText?.text.toString().trim(),
                view.findViewById<TextInputLayout>(R.id.current_password).editText?.text.toString()
            )
        }

        // Toggles the disable form; its visibility tells whether it is currently shown
        view.findViewById<MaterialButton>(R.id.lets_disable).setOnClickListener {
            // The password field, code field and disable button are always shown or hidden
            // together, so the password field's visibility stands for all three. INVISIBLE counts
            // as hidden here, and hiding always uses GONE.
            if (view.findViewById<TextInputLayout>(R.id.current_password).visibility != View.VISIBLE) {
                view.findViewById<MaterialButton>(R.id.lets_disable).backgroundTintList =
                    ColorStateList.valueOf(view.context.getColor(R.color.colorPrimaryLight))
                view.findViewById<TextInputLayout>(R.id.current_password).visibility = View.VISIBLE
                view.findViewById<TextInputLayout>(R.id.two_factor_code).visibility = View.VISIBLE
                view.findViewById<MaterialButton>(R.id.disable).visibility = View.VISIBLE
            } else {
                view.findViewById<MaterialButton>(R.id.lets_disable).backgroundTintList =
                    ColorStateList.valueOf(view.context.getColor(R.color.colorPrimary))
                view.findViewById<TextInputLayout>(R.id.current_password).visibility = View.GONE
                view.findViewById<TextInputLayout>(R.id.two_factor_code).visibility = View.GONE
                view.findViewById<MaterialButton>(R.id.disable).visibility = View.GONE
            }
        }

        view.findViewById<MaterialTextView>(R.id.more_about_2fa).setOnClickListener {
            showMoreAboutTwoFactor()
        }

        viewModel.disableResult.value = null // the graph-wide model keeps an earlier visit's answer; it is not acted on again
        viewModel.disableResult.observe(
            viewLifecycleOwner,
            Observer {
                // When showErrorOrSuccess yields null, nothing else happens and the form stays on
                // screen.
                showErrorOrSuccess(it, true, getString(R.string.retry)) ?: return@Observer
                // Started before navigating. It runs in the graph-scoped model, so the refresh
                // continues after this fragment is gone.
                viewModel.refreshMe()
                // popUpTo the current destination, inclusive, takes the disable screen off the
                // back stack, so Back from the status screen does not return to the form. If there
                // is no current destination, the options are null and the navigation happens
                // without popping.
                findNavController().navigate(
                    R.id.action_softwareSecondFactorDisableFragment2_to_secondFactorFragment,
                    null,
                    findNavController().currentDestination?.id?.let { id ->
                        NavOptions.Builder().setPopUpTo(
                            id,
                            true
                        ).build()
                    }
                )
            }
        )

        (view.findViewById<TextInputLayout>(R.id.two_factor_code).editText as OtpTextInputEditText).addOnCompleteListener {
            // Closes the keyboard once the code field reports a complete code.
            hideSoftKeyboard(requireContext(), view.findViewById<TextInputLayout>(R.id.two_factor_code))
        }
        view.findViewById<TextInputLayout>(R.id.two_factor_code).editText?.addDigitNormalizer()

        view.findViewById<TextInputLayout>(R.id.two_factor_code).setHelperText(getString(R.string.enter_two_factor_password_from_authentication_app))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val START_INDEX = 0
    }
}
