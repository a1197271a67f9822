package io.nordadex.stadroid.more.security

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.x_2
import clicks.ChangePasswordClickListener
import com.google.android.material.button.MaterialButton
import io.nordadex.stadroid.R
import io.nordadex.stadroid.profile.BaseSettingFragment
import io.nordadex.stadroid.ui.widget.TextInputLayout
import observers.FragmentObserver
import settings.ChangePasswordViewModel
import settings.CurrentPasswordWatcher
import app.changepassword.ui.NewPasswordWatcher
import settings.RepeatPasswordWatcher

class ChangePasswordFragment : BaseSettingFragment() {

    lateinit var viewModel: ChangePasswordViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_change_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so form state survives configuration changes but is dropped
        // when the fragment is removed.
        viewModel = ViewModelProvider(this).get(ChangePasswordViewModel::class.java)
        setTitle(getString(R.string.change_password))
        // If a field or its EditText is missing from the layout, that field gets no watcher and no
        // error is raised.
        view.findViewById<TextInputLayout>(R.id.current_password)?.editText?.addTextChangedListener(CurrentPasswordWatcher(this))
        view.findViewById<TextInputLayout>(R.id.new_password)?.editText?.addTextChangedListener(NewPasswordWatcher(this))
        view.findViewById<TextInputLayout>(R.id.repeat_password)?.editText?.addTextChangedListener(RepeatPasswordWatcher(this))
        // Both observers use the view lifecycle, so rebuilding the view does not register them
        // twice.
        viewModel.formValidation.observe(viewLifecycleOwner, FragmentObserver(this))
        view.findViewById<MaterialButton>(R.id.change_password).setOnClickListener(ChangePasswordClickListener(this, view))
        // The result observer also gets the root view so it can act on the views of this layout.
        viewModel.changePasswordResult.observe(viewLifecycleOwner, x_2(this, view))
    }
    companion object {
        const val DEFAULT_CODE = 0
    }
}
