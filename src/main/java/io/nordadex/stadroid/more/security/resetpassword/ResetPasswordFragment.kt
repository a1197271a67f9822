/*
 * Lets the user set a new password from a reset link: onViewCreated reads the reset_password_token
 * argument and decodes the email from it, and only then wires the change button, while
 * onActivityCreated sets up the view model observers. If the token is missing, decoding fails or
 * there is no email, the activity is finished with an error message. A click disables the button
 * and sends the token, the email and both passwords to resetPassword. The g observer finishes with
 * a success message on true and re-enables the button on false.
 */
package io.nordadex.stadroid.more.security.resetpassword

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import changepassword.ChangePasswordViewModel
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import io.nordadex.stadroid.R
import io.nordadex.stadroid.data.ResetPasswordJwtPayload
import io.nordadex.stadroid.ui.widget.TextInputLayout
import snackbar.showMessage
import timber.log.Timber

class ResetPasswordFragment : Fragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var viewModel: ChangePasswordViewModel
    /**
     * Both token and email are set in onViewCreated, and the click handler is attached only when
     * decoding produced an email.
     */
    var token: String? = null
    var email: String? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(this).get(ChangePasswordViewModel::class.java)

        // Each value of c recomputes the button state: it is enabled only when both password
        // fields hold non-blank text, so a repeat field with only spaces keeps it off.
        viewModel.c.observe(viewLifecycleOwner) {
            val isBtnEnable = view?.findViewById<TextInputLayout>(R.id.new_password)?.editText?.text?.toString()
                ?.isNotBlank() == true && view?.findViewById<TextInputLayout>(R.id.repeat_password)?.editText?.text?.toString()
                ?.isNotBlank() == true
            view?.findViewById<MaterialButton>(R.id.change_password)?.isEnabled = isBtnEnable
        }

        view?.findViewById<TextInputLayout>(R.id.new_password)?.editText?.doAfterTextChanged {
            view?.findViewById<TextInputLayout>(R.id.new_password)?.error = null
        }
        view?.findViewById<TextInputLayout>(R.id.repeat_password)?.editText?.doAfterTextChanged {
            view?.findViewById<TextInputLayout>(R.id.repeat_password)?.error = null
        }

        viewModel.g.observe(viewLifecycleOwner) {
            if (it) {
                requireActivity().let { activity ->
                    activity.finish()
                    val toastMessage = getString(
                        R.string.password_changed_successfully
                    )
                    showMessage(activity.window.decorView, toastMessage)

                }
            } else {
                view?.findViewById<MaterialButton>(R.id.change_password)?.isEnabled = true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_reset_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        token = arguments?.getString("reset_password_token")

        // Becomes true only once the payload parses without throwing; together with email it
        // decides whether the click handler is attached.
        var userInfoExist = false

        if (token == null) {
            showMessage(requireView(), getString(R.string.error_link_expired))
        } else {
            // For a token "aaa.bbb.ccc" only "bbb" is decoded; a token with no dot throws
            // IndexOutOfBoundsException, and bad Base64 or JSON also throws, all caught below.
            try {
                // The token is a JWT; its second part carries the payload with the email
                val jwtBody = Gson().fromJson(
                    String(
                        Base64.decode(
                            token!!.split(".")[1],
                            Base64.URL_SAFE or Base64.NO_PADDING
                        )
                    ),
                    ResetPasswordJwtPayload::class.java
                )

                email = jwtBody.email
                userInfoExist = true
            } catch (e: Exception) {
                // The inner try keeps a failure while showing the message from escaping, so the
                // check below still runs.
                try {
                    Timber.e(e)
                    showMessage(requireView(), getString(R.string.error_link_expired))
                } catch (e1: Exception) {
                    Timber.e(e1)
                }
            }
        }

        // A missing token, a failed decode and a payload without an email all reach this branch.
        if (!userInfoExist || email == null) {
            activity?.finish()
            showMessage(requireView(), getString(R.string.problem_occurred_toast))
        } else {
            view.findViewById<MaterialButton>(R.id.change_password).setOnClickListener {
                // Stays disabled until the g observer re-enables it on false, which blocks repeat
                // submissions.
                it.isEnabled = false
                viewModel.resetPassword(
                    token,
                    email,
                    view.findViewById<TextInputLayout>(R.id.new_password).editText?.text.toString(),
                    view.findViewById<TextInputLayout>(R.id.repeat_password).editText?.text.toString()
                )
            }
        }
    }
}
