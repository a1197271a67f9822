/*
 * Lists the account's sessions. On view creation it gets SessionsViewModel, observes its
 * current-session, other-sessions and state streams with viewLifecycleOwner, hides both session
 * views and then starts loadSessions in a coroutine. updateEmptyState switches between the empty
 * placeholder and the other-sessions label and tip, based on the adapter's item count.
 */
package io.nordadex.stadroid.more.security.sessions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.x_2
import com.google.android.material.textview.MaterialTextView
import io.nordadex.stadroid.R
import kotlinx.android.synthetic.main.sessions_fragment.view.current_session
import kotlinx.android.synthetic.main.sessions_fragment.view.list_sessions
import kotlinx.coroutines.launch
import scopes.viewModelScope
import sessions.SessionsAdapter
import sessions.SessionsObserver
import sessions.SessionsViewModel
import sessions.loadSessions
import views.hide

class SessionsFragment : Fragment() {
    lateinit var adapter: SessionsAdapter
    lateinit var viewModel: SessionsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.sessions_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up ViewModel
        viewModel = ViewModelProvider(this).get(SessionsViewModel::class.java)
        // Both session streams use SessionsObserver and differ only in the number passed (0 for
        // current, 1 for others). Observing with viewLifecycleOwner ends each subscription when
        // the view is destroyed, so a recreated view does not collect duplicate observers.
        viewModel.currentSession.observe(viewLifecycleOwner, SessionsObserver(this, 0))
        viewModel.otherSessions.observe(viewLifecycleOwner, SessionsObserver(this, 1))
        // Both views are hidden before the load is launched.
        view.list_sessions.hide()
        view.current_session.hide()
        // The load runs in a scope taken from the view model, not one tied to the fragment's view.
        viewModel.viewModelScope.launch { viewModel.loadSessions() }

        viewModel.state.observe(
            viewLifecycleOwner,
            x_2(
                this, view
            )
        )
    }

    /**
     * With itemCount 0, empty_state is VISIBLE and the label and terminate tip are GONE. With
     * itemCount 3 it is the reverse. adapter must be assigned before this is called, because
     * reading an unset lateinit throws. Each lookup is skipped when the fragment has no view.
     */
    fun updateEmptyState() {
        if (adapter.itemCount == 0) {
            view?.findViewById<View>(R.id.empty_state)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.label_other_sessions)?.visibility = View.GONE
            view?.findViewById<MaterialTextView>(R.id.terminate_session_tip)?.visibility = View.GONE
        } else {
            view?.findViewById<View>(R.id.empty_state)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.label_other_sessions)?.visibility = View.VISIBLE
            view?.findViewById<MaterialTextView>(R.id.terminate_session_tip)?.visibility = View.VISIBLE
        }
    }
}
