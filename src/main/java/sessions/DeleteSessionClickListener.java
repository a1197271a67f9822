/*
 * Dialog button listener that asks a SessionsFragment's view model to terminate the chosen session
 * and then closes the dialog.
 */
package sessions;

import android.content.DialogInterface;

import io.nordadex.stadroid.more.security.presentation.sessions.SessionsFragment;
import io.nordadex.stadroid.more.security.presentation.sessions.SessionsViewModel;
import io.nordadex.stadroid.more.security.presentation.sessions.model.SessionData;
import io.nordadex.stadroid.profile.data.model.Session;

public final class DeleteSessionClickListener implements DialogInterface.OnClickListener {
	public final SessionData session;
	public final SessionsFragment fragment;

	public DeleteSessionClickListener(SessionData session, SessionsFragment fragment) {
		this.session = session;
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Session data = session.getData();
		// A session with no data or no id is not terminated, but the dialog below is still
		// dismissed.
		String sessionId = data != null ? data.getSessionId() : null;
		if (sessionId != null) {
			SessionsViewModel viewModel = fragment.getViewModel();
			// terminate the session in the view model's scope
			viewModel.terminateSession(sessionId);
		}
		// Dismissal runs for any button index, since which is never checked.
		dialog.dismiss();
	}
}
