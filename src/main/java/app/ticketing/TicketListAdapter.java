/*
 * Shows pages of Ticket items as list rows. diffCallback tells paging that two tickets are the
 * same row when their ids match and unchanged when they are equal, so only rows that changed are
 * bound again. Every row uses a TicketViewHolder. onBindViewHolder fills in the department chip,
 * title, message preview, time and click listener, then shows one status chip chosen from the
 * ticket's closed flag and its last message.
 */
package app.ticketing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.banking.ui.StringUtilsKt;
import app.ui.observers.ActionClickListener2;
import app.ui3.DateUtilsKt;

import com.exbito.app.R;
import com.google.android.material.chip.Chip;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import io.nordadex.stadroid.more.model.Ticket;
import io.nordadex.stadroid.more.model.TicketMessage;

import java.util.Arrays;

import androidx.paging.PagingDataAdapter;
import kotlin.text.Regex;
import kotlin.Unit;

public final class TicketListAdapter extends PagingDataAdapter {
    /**
     * Held in a static field, so all instances share it; the constructor passes it to the
     * superclass.
     */
    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areContentsTheSame(Object oldObject, Object newObject) {
            Ticket oldItem = (Ticket) oldObject;
            Ticket newItem = (Ticket) newObject;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(newItem, oldItem);
        }

        @Override
        public final boolean areItemsTheSame(Object oldObject, Object newObject) {
            Ticket oldItem = (Ticket) oldObject;
            Ticket newItem = (Ticket) newObject;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Identity is the id alone, so an edited ticket that keeps its id counts as a change
            // to one row rather than a removal plus an insert.
            return newItem.getId() == oldItem.getId();
        }
    };
    /**
     * Click handler given at construction; it is public and not final, so it can be replaced
     * later.
     */
    public Function1<? super Ticket, Unit> onTicketClick;

    public TicketListAdapter(Function1<? super Ticket, Unit> onTicketClick) {
        super(diffCallback);
        this.onTicketClick = onTicketClick;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TicketViewHolder holder = (TicketViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Ticket item = (Ticket) getItem(position);
        // getItem can return null, for example for a paging placeholder; then nothing is set and
        // the row keeps its earlier content.
        if (item != null) {
            CharSequence text = holder.departmentView.getContext().getText(R.string.departments_label);
            Intrinsics.checkNotNullExpressionValue(text, "departmentView.context.g\u2026string.departments_label)");
            // Fills the localized label pattern with the department name. For a pattern
            // "Department: %s" and the name "Sales", the chip reads "Department: Sales".
            String departmentLabel = String.format(text.toString(), Arrays.copyOf(new Object[]{StringUtilsKt.getDepartmentName(item.getDepartment())}, 1));
            Intrinsics.checkNotNullExpressionValue(departmentLabel, "format(this, *args)");
            holder.departmentView.setText(departmentLabel);
            holder.titleView.setText(item.getTitle());
            TextView messageView = holder.messageView;
            TicketMessage lastMessage = item.getLastMessage();
            // A missing last message shows an empty preview. The lazy pattern removes each
            // $$$ block, e.g. "a$$$x$$$b$$$y$$$c" becomes "abc".
            String lastText = lastMessage != null ? lastMessage.getText() : null;
            // Hide the $$$-delimited blocks in the message preview
            messageView.setText(new Regex("\\$\\$\\$(?:.|\\n)*?\\$\\$\\$").replace(lastText == null ? "" : lastText, ""));
            // A null creation time clears the time text instead of formatting a date.
            holder.timeView.setText(item.getCreatedAt() != null ? DateUtilsKt.formatDateTime(item.getCreatedAt()) : null);
            // The listener gets the adapter and this row's item; it is set again on each bind, so
            // a reused holder never keeps an earlier ticket.
            holder.itemView.setOnClickListener(new ActionClickListener2(this, item, 10));
            Chip openLabel = holder.openLabelView;
            Intrinsics.checkNotNullExpressionValue(openLabel, "openLabelView");
            // Traced status rule: a closed ticket shows only the closed chip. An open ticket with
            // no last message, or with a last message that is not an answer, shows the open chip.
            // An open ticket whose last message is an answer shows the answered chip. Exactly one
            // chip is visible on each bound row.
            boolean isOpen = false;
            if (!item.isClosed()) {
                TicketMessage latestMessage = item.getLastMessage();
                isOpen = latestMessage != null ? !latestMessage.isAnswer() : true;
            }
            // All three chips are set on every bind because holders are reused.
            openLabel.setVisibility(isOpen ? View.VISIBLE : View.GONE);
            Chip answeredLabel = holder.answeredLabelView;
            Intrinsics.checkNotNullExpressionValue(answeredLabel, "answeredLabelView");
            boolean isAnswered = false;
            if (!item.isClosed()) {
                TicketMessage latestAnswer = item.getLastMessage();
                isAnswered = latestAnswer != null && latestAnswer.isAnswer();
            }
            answeredLabel.setVisibility(isAnswered ? View.VISIBLE : View.GONE);
            Chip closedLabel = holder.closedLabelView;
            Intrinsics.checkNotNullExpressionValue(closedLabel, "closedLabelView");
            closedLabel.setVisibility(item.isClosed() ? View.VISIBLE : View.GONE);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is ignored; every row uses the same holder type.
        return new TicketViewHolder(parent);
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter; it looks up its views once and
     * reuses them on every later bind.
     */
    public final class TicketViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_POSITION = 0;
        public final Chip departmentView;
        public final TextView titleView;
        public final TextView messageView;
        public final TextView timeView;
        public final Chip answeredLabelView;
        public final Chip openLabelView;
        public final Chip closedLabelView;

        public TicketViewHolder(ViewGroup parent) {
            super(androidx.activity.v_2.f(parent, R.layout.row_ticket_list, parent, false));
            Intrinsics.checkNotNullParameter(parent, "parent");
            this.departmentView = (Chip) this.itemView.findViewById(R.id.department_name);
            this.titleView = (TextView) this.itemView.findViewById(R.id.ticket_title);
            this.messageView = (TextView) this.itemView.findViewById(R.id.ticket_message);
            this.timeView = (TextView) this.itemView.findViewById(R.id.ticket_time);
            // The answered chip is the view with id status_new.
            this.answeredLabelView = (Chip) this.itemView.findViewById(R.id.status_new);
            this.openLabelView = (Chip) this.itemView.findViewById(R.id.status_open);
            this.closedLabelView = (Chip) this.itemView.findViewById(R.id.status_close);
        }
    }
}
