/*
 * Collects the two-factor code and waits for the code field to report a complete OTP. It then
 * combines that OTP with the email and password passed in the arguments into a RecaptchaRequest,
 * and attaches listeners to a task built from the context. An SmsListener created in onCreate and
 * tied to the fragment lifecycle is started in onViewCreated with a SmsOtpFiller, so incoming
 * messages can fill the code field. Login and error events from the fragment-scoped LoginViewModel
 * go to SessionObserver and ResultObserver.
 */
package io.nordadex.stadroid.profile.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import auth.LoginListener
import io.nordadex.stadroid.authentication.login.LoginViewModel
import auth.RecaptchaRequest
import auth.ResultObserver
import auth.SessionObserver
import auth.TaskHandler
import com.google.android.gms.tasks.Task
import com.google.android.material.button.MaterialButton
import input.install
import io.nordadex.stadroid.R
import io.nordadex.stadroid.ui.widget.OtpTextInputEditText
import io.nordadex.stadroid.ui.widget.TextInputLayout
import io.nordadex.stadroid.util.SmsListener
import phonenumber.normalizePhone
import recaptcha.SuccessListener
import validation.isValidEmail
import validation.isValidPhone
import views.SnackbarUtil
import views.disableButton
import views.enableButton

class TwoFactorAuthenticationFragment : Fragment() {
    lateinit var viewModel: LoginViewModel
    lateinit var smsListener: SmsListener
    var listener: LoginListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoginListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here because onViewCreated calls start on it and the lateinit field must already
        // be set; addObserver lets it follow this fragment's lifecycle.
        smsListener = SmsListener(requireActivity().activityResultRegistry)
        lifecycle.addObserver(smsListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_two_factor_authentication, container, false)
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // setup paste button state
        view?.findViewById<MaterialButton>(R.id.paste_code)?.let {
            it.enableButton()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)

        viewModel.loginEvent.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer(SessionObserver(this)),
        )
        viewModel.errorEvent.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer(ResultObserver(this)),
        )

        val otpEditText =
            view.findViewById<TextInputLayout>(R.id.two_factor_code).editText as OtpTextInputEditText
        otpEditText.setOnOtpCompleteListener { otp: String ->
            val hasCredentials = !arguments?.getString("user_email").isNullOrEmpty() &&
                !arguments?.getString("user_password").isNullOrEmpty()
            if (!hasCredentials) {
                val rootView = requireView()
                SnackbarUtil.showSnackbar(rootView, "requireView()", R.string.error_occured, rootView)
            } else {
                // The check above ensures both strings are non-null here, so these !! assertions
                // do not throw.
                val email = requireArguments().getString("user_email")!!
                val password = requireArguments().getString("user_password")!!
                val identifier = vz.o_2.i0(email, "#")
                // The same identifier is tried as an email and, after normalization, as a phone
                // number. Any form that fails its check is passed as null, so both may be null.
                val validEmail = if (isValidEmail(identifier)) identifier else null
                val normalizedPhone = normalizePhone(identifier)
                val phone = if (isValidPhone(normalizedPhone)) normalizedPhone else null
                val request = RecaptchaRequest(this, validEmail, phone, password, otp)
                // Disabled while the request runs; onResume enables it again on each resume.
                this.view?.findViewById<MaterialButton>(R.id.paste_code)?.disableButton()
                val task = ff.e_2(requireContext()).d("YOUR_RECAPTCHA_SITE_KEY") as Task<*>
                // The success listener and the three TaskHandler instances, told apart by the
                // indices 0, 1 and 2, all run on this one executor.
                val executor = if_.f_2.a
                task.d(executor, SuccessListener(request, this))
                task.c(executor, TaskHandler(this, 0))
                task.a(executor, TaskHandler(this, 1))
                task.b(executor, TaskHandler(this, 2))
            }
        }

        view.findViewById<TextInputLayout>(R.id.two_factor_code).editText?.apply {
            this.install()
        }

        view.findViewById<MaterialButton>(R.id.paste_code)
            .setOnClickListener(im.crisp.client.b.e.b.i.j_2(this, view))

        // SmsOtpFiller overwrites the code field with whatever string it is given.
        smsListener.start(requireContext(), SmsOtpFiller(view))
    }
}
