/*
 * RecyclerView adapter for a flat list of SessionData in which each entry is either a section
 * header or a session row, chosen by the entry's own type value. Both kinds inflate the same
 * row_session layout. A header hides the card and shows only the section name. A session row hides
 * the section name and fills the card with the machine type, app version and a five-part detail
 * line. Click handling is attached to the card once, when a row holder is created, not on every
 * bind.
 */
package sessions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;
import com.google.android.material.card.MaterialCardView;

import app.banking.ui.StringUtilsKt;
import app.click2.ClickHandler;
import app.ui3.DateUtilsKt;
import app.text.AppNameFormatter;

import io.nordadex.stadroid.more.security.presentation.sessions.model.SessionData;
import io.nordadex.stadroid.profile.data.model.Session;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class SessionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public final List<SessionData> sessions;
	public final int sessionType;
	public Function1<? super SessionData, Unit> onSessionClickListener;

	public SessionsAdapter(List<SessionData> sessions) {
		this.sessions = sessions;
		sessionType = 1;
	}

	@Override
	public int getItemCount() {
		// Headers are list entries too, so the count includes them.
		return sessions.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof HeaderViewHolder) {
			// A header uses only the entry's title; the card half of the shared layout is hidden.
			SessionData session = sessions.get(position);
			View itemView = holder.itemView;
			((MaterialCardView) itemView.findViewById(R.id.card_view)).setVisibility(View.GONE);
			((TextView) itemView.findViewById(R.id.section_name)).setText(session.getTitle());
		} else if (holder instanceof SessionViewHolder) {
			((SessionViewHolder) holder).bind(sessions.get(position));
		}
	}

	// view type 0 is a section header, 1 is a session row
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder rv;
		switch (viewType) {
			case 0:
				View headerView = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.row_session, parent, false);
				rv = new HeaderViewHolder(headerView);
				break;
			case 1:
				View rowView = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.row_session, parent, false);
				rv = new SessionViewHolder(rowView);
				break;
			default:
				// Any type other than 0 or 1 from getItemViewType ends here, so
				// SessionData.getType must return only those two values.
				throw new IllegalArgumentException("Invalid view type");
		}
		return rv;
	}

	@Override
	public int getItemViewType(int position) {
		return sessions.get(position)
				.getType();
	}

	public final class HeaderViewHolder extends RecyclerView.ViewHolder {
		public HeaderViewHolder(View v) {
			super(v);
		}
	}

	/**
	 * Row holder whose card click is wired in the constructor through ClickHandler, which receives
	 * this holder and the enclosing adapter.
	 */
	public final class SessionViewHolder extends RecyclerView.ViewHolder {
		public SessionViewHolder(View view) {
			super(view);
			View rowView = this.itemView;
			((MaterialCardView) rowView.findViewById(R.id.card_view)).setOnClickListener(new ClickHandler(
					this, SessionsAdapter.this, 11));
		}

		public final void bind(SessionData session) {
			View rowView = this.itemView;
			((TextView) rowView.findViewById(R.id.section_name)).setVisibility(View.GONE);
			// This fallback replaces every value below that is null; a session whose data is null
			// shows it in all fields.
			String notDetected = rowView.getContext()
					.getString(R.string.not_detected);
			TextView machineType = (TextView) rowView.findViewById(R.id.machine_type);
			Session data = session.getData();
			String type = data != null ? data.getMachine() : null;
			String typeName = type != null ? StringUtilsKt.getAppTypeName(type) : null;
			machineType.setText(typeName != null ? typeName : notDetected);
			Session appData = session.getData();
			// The formatted name may still be null, in which case the fallback is used; the
			// resulting text reads "(", the version label, a space, the name, then ")".
			String appName = AppNameFormatter.formatAppName(appData != null ? appData.getApp() : null);
			((TextView) rowView.findViewById(R.id.os_version)).setText(
					"(" + rowView.getContext()
							.getString(R.string.version) + ' ' + (appName != null ? appName : notDetected) + ')');
			TextView textView = (TextView) rowView.findViewById(R.id.client_detail);
			String template = rowView.getContext()
					.getString(R.string.session_detail_place_holder);
			// The arguments are ordered model, machine, OS, remote address and last activity, so
			// the template must take five values in that order.
			Object[] detailArgs = new Object[5];
			Session data2 = session.getData();
			String model = data2 != null ? data2.getModel() : null;
			if (model == null) {
				model = notDetected;
			}
			detailArgs[0] = model;
			Session data3 = session.getData();
			String machine = data3 != null ? data3.getMachine() : null;
			if (machine == null) {
				machine = notDetected;
			}
			detailArgs[1] = machine;
			Session data4 = session.getData();
			String os = data4 != null ? data4.getOs() : null;
			if (os == null) {
				os = notDetected;
			}
			detailArgs[2] = os;
			Session data5 = session.getData();
			String remoteAddress = data5 != null ? data5.getRemoteAddress() : null;
			if (remoteAddress == null) {
				remoteAddress = notDetected;
			}
			detailArgs[3] = remoteAddress;
			Session data6 = session.getData();
			Date lastActivity = data6 != null ? data6.getLastActivity() : null;
			// Only the last-activity value is formatted; a null date shows the fallback text.
			detailArgs[4] = lastActivity != null ? DateUtilsKt.formatDateTime(lastActivity) : notDetected;
			// String.format here uses the default locale.
			String format = String.format(template, Arrays.copyOf(detailArgs, 5));
			textView.setText(format);
		}
	}
}
