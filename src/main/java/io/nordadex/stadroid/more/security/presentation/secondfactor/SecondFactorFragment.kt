/*
 * Shows whether two-factor authentication is active for the user returned by fetchUser. On each
 * view creation it marks userResult as loading, starts a fresh fetch in the view model, and writes
 * the activation name from the result into the status text. The view model is shared across the
 * secondFactorGraph navigation graph, so the disable and enable screens read and write the same
 * LiveData.
 */
package io.nordadex.stadroid.more.security.presentation.secondfactor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.exbito.app.R
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.profile.BaseSettingFragment
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SecondFactorFragment : Hilt_SecondFactorFragment() {

    /**
     * Scoped to the secondFactorGraph back stack entry, so every fragment in that graph gets this
     * same instance until the graph is popped.
     */
    val viewModel: SecondFactorViewModel by hiltNavGraphViewModels(R.id.secondFactorGraph)

    /**
     * Answered from the injected UserSettings and not from the fetched user, so it does not wait
     * for userResult.
     */
    override fun isVerified(): Boolean = viewModel.userSettings.isSemiTrustedClient()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_second_factor, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(getString(R.string.two_factor_authentication))

        val model = viewModel
        // The fetch runs in viewModelScope, so it outlives this view, and the observer below still
        // gets the result if the view is recreated.
        // A stale answer would send a returning user straight back to the screen they came from.
        model.userResult.value = io.nordadex.stadroid.data.ApiResult.Loading
        model.viewModelScope.launch { model.userResult.value = model.meUseCase.fetchUser() }

        viewModel.userResult.observe(viewLifecycleOwner, app.observers.DispatchObserver(view, this, 2))
        viewModel.userResult.observe(viewLifecycleOwner, Observer {
            // When showErrorOrSuccess yields null, the status text keeps whatever it showed
            // before.
            val currentUserSettings = showErrorOrSuccess(view, it, true, getString(R.string.retry))
                ?: return@Observer

            view.findViewById<MaterialTextView>(R.id.your_2fa_status_value).text = currentUserSettings.getTwoFactorActivation()?.name.toString()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
