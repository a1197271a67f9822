/*
 * Lets the user request a password reset email: a click disables the send button and passes the
 * typed email to sendResetPasswordEmail. The observer on d finishes the activity with a sent
 * message on true and re-enables the button on false. Editing the email clears its error.
 */
package io.nordadex.stadroid.more.security.resetpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import changepassword.ChangePasswordViewModel
import com.google.android.material.button.MaterialButton
import io.nordadex.stadroid.R
import io.nordadex.stadroid.ui.widget.TextInputLayout
import snackbar.showMessage

class ForgetPasswordFragment : Fragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var viewModel: ChangePasswordViewModel

    /**
     * Runs after onViewCreated, so viewModel is assigned before any click on the send button can
     * read it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(this).get(ChangePasswordViewModel::class.java)

        view?.findViewById<TextInputLayout>(R.id.input_email)?.editText?.doAfterTextChanged {
            view?.findViewById<TextInputLayout>(R.id.input_email)?.error = null
        }

        viewModel.d.observe(viewLifecycleOwner) {
            if (it) {
                // finish only requests closing, so the decor view is still there to show the
                // message.
                requireActivity().let { activity ->
                    activity.finish()
                    val toastMessage = getString(
                        R.string.message_sent_successfully
                    )
                    showMessage(activity.window.decorView, toastMessage)
                }
            } else {
                view?.findViewById<MaterialButton>(R.id.btn_send_email)?.isEnabled = true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_forget_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<MaterialButton>(R.id.btn_send_email).setOnClickListener {
            // Stays disabled until the d observer re-enables it on false, which blocks repeat
            // sends in the meantime.
            it.isEnabled = false
            viewModel.sendResetPasswordEmail(
                view.findViewById<TextInputLayout>(R.id.input_email).editText?.text.toString()
            )
        }
    }
}
