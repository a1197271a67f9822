/*
 * Sends the ticket's current draft through the view model, then puts the fragment into its
 * uploading state. The draft and the view model are read at invocation, not at construction, so
 * the text sent is whatever the draft holds at that moment.
 */
package app.ticketing;

import io.nordadex.stadroid.more.support.ticketing.presentation.TicketDetailFragment;
import io.nordadex.stadroid.more.support.ticketing.presentation.TicketDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubmitDraftAction extends Lambda<Unit> implements Function0<Unit> {
    public final TicketDetailFragment owner;
    public final long ticketId;

    public SubmitDraftAction(TicketDetailFragment owner, long ticketId) {
        super(0);
        this.owner = owner;
        this.ticketId = ticketId;
    }

    @Override
    public Unit invoke() {
        TicketDetailViewModel viewModel2 = owner.getViewModel();
        String message = owner.getViewModel().draft.getValue();
        if (message == null) {
            // Only null is replaced with the attached-image string. An empty draft is sent as an
            // empty message.
            message = owner.getString(com.exbito.app.R.string.attached_image);
        }
        Intrinsics.checkNotNullExpressionValue(message, "viewModel.draft.value ?:\u2026(R.string.attached_image)");
        viewModel2.sendMessage(message, ticketId);
        owner.showUploading();
        return Unit.INSTANCE;
    }
}
