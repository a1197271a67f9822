/*
 * Shows the active sessions the view model loads, an empty state when there are none, or an error
 * state with a retry button. onViewCreated starts the load and then observes four LiveData fields
 * of SessionsViewModel. A successful, non-empty list is handed to the row dispatcher, and a
 * successful session termination triggers a fresh load. The screen's content always comes back
 * through the observers and never from the return values of view model calls.
 */
package io.nordadex.stadroid.more.security.presentation.sessions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.exbito.app.R
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import app.ui.errorstate.ActionButtonState
import app.ui.errorstate.ErrorStateViewBinder
import app.ui.errorstate.ErrorStateViewModel
import io.nordadex.stadroid.component.stateview.StateViewComponent.Companion.setState
import dimens.dpToPx
import io.nordadex.stadroid.data.ApiResult
import androidx.recyclerview.widget.LinearLayoutManager
import sessions.SessionsAdapter
import kotlinx.android.synthetic.main.sessions_fragment.view.*

@AndroidEntryPoint
class SessionsFragment : Hilt_SessionsFragment() {

    val viewModel: SessionsViewModel by viewModels()
    lateinit var sessionAdapter: SessionsAdapter

    // The title is set on every resume, not once, so it is restored when the user comes back to
    // this screen from another one.
    override fun onResume() {
        super.onResume()
        setToolbarTitle(getString(R.string.sessions))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The load starts before any observer is registered. LiveData keeps its latest value and
        // delivers it once the view lifecycle is started, so a result that arrives early is still
        // shown.
        viewModel.loadActiveSessions()

        // A Success with a null or empty list shows the empty state, and either exception type
        // shows a generic error. Loading and any other result fall to else and leave the screen as
        // it is.
        viewModel.sessionsResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.Success -> if (result.response.isNullOrEmpty()) showEmptyState() else {
                    // The layout manager is set again on each non-empty success, before the rows
                    // are handed over.
                    view.list_sessions?.layoutManager = LinearLayoutManager(requireContext())
                    app.observers2.ObserverDispatcher2(view, this, 2).onChanged(result)  // the current session under its header, then the others (the rows the click handler expects)
                }
                is ApiResult.HttpException, is ApiResult.NetworkException -> showError(getString(R.string.error_occured))
                else -> Unit
            }
        }

        // Each message is shown as a long Snackbar anchored to the fragment's root view.
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
        }

        // The view model posts a string resource ID, and it is resolved to text here against the
        // fragment's context.
        viewModel.errorResId.observe(viewLifecycleOwner) {
            showError(getString(it))
        }

        // Only a Success triggers a reload. Any other termination result is ignored by this
        // observer.
        viewModel.terminateResult.observe(viewLifecycleOwner) { result ->
            // Reload the list once a session has been terminated
            if (result is ApiResult.Success) {
                viewModel.loadActiveSessions()
            }
        }
    }

    // The state view is hidden before the empty-state model is bound. That model has a title, a
    // description and a 140 dp icon, and no action button.
    fun showEmptyState() {
        view?.sessionStateView?.hide()

        view?.sessionStateView?.setState(
                ErrorStateViewBinder(
                        ErrorStateViewModel(
                                title = getString(R.string.sessions),
                                description = getString(R.string.there_is_no_more_session),
                                icon = R.drawable.session_empty_state,
                                iconSize = 140.dpToPx()

                        )))
    }

    // The retry button calls loadActiveSessions again, which posts Loading and runs the fetch once
    // more.
    fun showError(message: String) {
        view?.sessionStateView?.hide()

        view?.sessionStateView?.setState(
                ErrorStateViewBinder(
                        ErrorStateViewModel(
                                title = message,
                                icon = R.drawable.ic_session,
                                iconSize = 140.dpToPx(),
                                actionButton = ActionButtonState(string = getString(R.string.try_again)),
                                actionButtonClick = {
                                    viewModel.loadActiveSessions()
                                })))
    }

    // The layout is inflated without attaching it, because the fragment manager adds the returned
    // view to the container.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.sessions_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** The synthetic view lookup that Java callers use by this name. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    companion object {
        const val INITIAL_VALUE = 0
    }
}
