/*
 * Shows the password reset form and feeds it from two directions. The reset token comes from the
 * fragment arguments. Each value from the view model's result goes to a new ScreenObserver built
 * with this fragment, and each confirm tap goes to a new ClickHandler carrying the submit action.
 * setFormEnabled locks or unlocks the confirm button and both password fields together.
 */
package io.nordadex.stadroid.authentication.resetpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.click2.ClickHandler
import app.ui.observers.ScreenObserver
import com.exbito.app.R
import dagger.hilt.android.AndroidEntryPoint
import extensions.disableView
import extensions.enableView
import io.nordadex.stadroid.ui.widget.TextInputLayout
import java.text.SimpleDateFormat
import kotlinx.android.synthetic.main.fragment_reset_password.*
import kotlinx.android.synthetic.main.fragment_reset_password.view.*

@AndroidEntryPoint
class ResetPasswordFragment : Hilt_ResetPasswordFragment() {
    internal val viewModel: ResetPasswordViewModel by viewModels()
    internal var resetPasswordToken: String? = null
    @JvmField val dateFormat = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_reset_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when the arguments or the key are missing, and only set once onViewCreated has run.
        resetPasswordToken = arguments?.getString("reset_password_token")

        // observe result
        viewModel.result.observe(viewLifecycleOwner) {
            // Observing with viewLifecycleOwner stops delivery once the view is destroyed; a fresh
            // observer handles every emitted value.
            ScreenObserver(this, 1).onChanged(it)
        }

        // actions
        view.confirm_button.setOnClickListener {
            ClickHandler(this, view, ClickHandler.ACTION_RESET_PASSWORD_SUBMIT).onClick(it)
        }
    }

    fun setFormEnabled(enable: Boolean) {
        if (enable) confirm_button.enableView()
        else confirm_button.disableView()

        // The new-password field is reached through its nested input_password layout, unlike the
        // repeat field; the null-checked calls do nothing once the view is gone.
        view?.new_password?.findViewById<TextInputLayout>(R.id.input_password)?.editText?.isEnabled = enable
        view?.repeat_password?.editText?.isEnabled = enable
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
