/*
 * A change-password form. onViewCreated attaches text watchers to the current and new password
 * fields, observes isFormFilled and changePasswordResult from the view model, and sets the submit
 * button's click listener. Each handler is built with this fragment and a different integer.
 * setFormEnabled locks or unlocks the form, and backPress leaves the screen after showing a
 * message.
 */
package io.nordadex.stadroid.more.security.presentation.changepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.changepassword.ui.ConfirmPasswordWatcher
import app.changepassword.ui.NewPasswordWatcher
import app.click.ClickDispatcher
import app.observer.ObserverDispatcher
import app.observer.ResultObserver
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.ui.widget.PasswordInputEditText
import com.google.android.material.textfield.TextInputLayout

@AndroidEntryPoint
class ChangePasswordFragment : Hilt_ChangePasswordFragment() {

    /**
     * Scoped to this fragment, so form state survives configuration changes but is cleared when
     * the fragment is destroyed.
     */
    val viewModel: ChangePasswordViewModel by viewModels()

    /** Views looked up by id once per view, as ClickDispatcher reads them. */
    @JvmField
    val viewCache = LinkedHashMap<Int, View>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_change_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.change_password))
        view.findViewById<TextInputLayout>(R.id.current_password)?.editText?.addTextChangedListener(ConfirmPasswordWatcher(this))
        // The new-password field is a compound view: its inner TextInputLayout is found through
        // findCachedView and cast, and the cast throws if that view is of another type.
        view.findViewById<PasswordInputEditText>(R.id.new_password)?.findCachedView(R.id.input_password)
            ?.let { (it as TextInputLayout).editText?.addTextChangedListener(NewPasswordWatcher(this)) }
        viewModel.isFormFilled.observe(viewLifecycleOwner, ObserverDispatcher(this, 11))
        view.findViewById<MaterialButton>(R.id.change_password).setOnClickListener(ClickDispatcher(this, view, 8))
        viewModel.changePasswordResult.observe(viewLifecycleOwner, ResultObserver(this, 13))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptied along with the view so no entry points at a destroyed layout; the next view
        // starts from an empty cache.
        viewCache.clear()
    }

    /**
     * Each lookup is null-safe, so calls made after the view is gone do nothing.
     */
    fun setFormEnabled(enabled: Boolean) {
        view?.findViewById<TextInputLayout>(R.id.current_password)?.isEnabled = enabled
        view?.findViewById<View>(R.id.new_password)?.isEnabled = enabled
        view?.findViewById<MaterialButton>(R.id.change_password)?.isEnabled = enabled
    }

    /** An expired session: shows why and leaves the screen. */
    fun backPress(messageRes: Int) {
        // The snackbar appears only while a view exists, but navigateBack runs in either case.
        view?.let { Snackbar.make(it, messageRes, Snackbar.LENGTH_LONG).show() }
        navigateBack()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
