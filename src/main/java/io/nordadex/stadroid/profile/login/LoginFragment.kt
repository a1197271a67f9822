/*
 * Shows the login form, wires its button, text watchers and two clickable links, and reacts to
 * LoginViewModel state, login and error events through observer objects that each receive this
 * fragment. The host activity is kept as a LoginListener between onAttach and onDetach. The view
 * model is only obtained in onViewCreated, so anything that touches it must run after the view
 * exists. The create-account and forgot-password links both relaunch AuthenticationActivity, and
 * the target_fragment extra chooses which screen it shows.
 */
package io.nordadex.stadroid.profile.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import auth.EmailWatcher
import auth.ErrorObserver
import auth.LoginEventObserver
import auth.LoginListener
import io.nordadex.stadroid.authentication.login.LoginViewModel
import auth.PasswordWatcher
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import di.injectDependency
import input.install
import io.nordadex.stadroid.AuthenticationActivity
import io.nordadex.stadroid.R
import spans.setClickSpan
import spans.toSpanned
import state.StateObserver
import views.enableButton

class LoginFragment : Fragment() {
    /**
     * Stays null when the host does not implement LoginListener, and is cleared in onDetach so the
     * fragment holds no reference to a detached activity.
     */
    var listener: LoginListener? = null
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: LoginViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoginListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // setup login button state
        view?.findViewById<MaterialButton>(R.id.login)?.let {
            it.enableButton()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        injectDependency()
        // ViewModelProvider(this) scopes the view model to this fragment, so it survives
        // configuration changes but is not shared with other fragments that request
        // LoginViewModel.
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)

        // setup callback of login button
        view.findViewById<MaterialButton>(R.id.login)
            .setOnClickListener(im.crisp.client.b.e.b.i_2(this))

        // activate url of create account
        view.findViewById<TextView>(R.id.create_account).movementMethod =
            LinkMovementMethod.getInstance()
        // Without LinkMovementMethod these TextViews do not send taps to the ClickableSpans set
        // below.
        view.findViewById<TextView>(R.id.forget_password).movementMethod =
            LinkMovementMethod.getInstance()

        // create text with spannable
        val createAccountText = SpannableString(getString(R.string.create_account).toSpanned())
        val forgetPasswordText =
            SpannableString(getString(R.string.forgot_your_password).toSpanned())
        createAccountText.setClickSpan {
            // send to register action
            val activity = requireActivity()
            val intent = Intent(requireContext(), AuthenticationActivity::class.java)
            intent.putExtra("target_fragment", "register_fragment")
            // Started from the activity, so the result for this request code reaches the
            // activity's onActivityResult rather than this fragment's.
            activity.startActivityForResult(intent, 6574)
        }
        forgetPasswordText.setClickSpan {
            // send to forget password action
            val intent = Intent(requireContext(), AuthenticationActivity::class.java)
            intent.putExtra("target_fragment", "forget_password_fragment")
            startActivity(intent)
        }
        view.findViewById<TextView>(R.id.create_account).text = createAccountText
        view.findViewById<TextView>(R.id.forget_password).text = forgetPasswordText

        view?.findViewById<MaterialAutoCompleteTextView>(R.id.email_or_phone)
            ?.addTextChangedListener(EmailWatcher(this))
        view?.findViewById<MaterialAutoCompleteTextView>(R.id.password)
            ?.addTextChangedListener(PasswordWatcher(this))

        // Bound to viewLifecycleOwner, so the observers are removed when the view is destroyed and
        // added again for the next view.
        viewModel.state.observe(viewLifecycleOwner, StateObserver(this))
        viewModel.loginEvent.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer(LoginEventObserver(this)),
        )
        viewModel.errorEvent.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer(ErrorObserver(this)),
        )

        view.findViewById<MaterialAutoCompleteTextView>(R.id.email_or_phone).install()
    }
}
