/*
 * Resends the ticket draft with the same steps as SubmitDraftAction: it uses the current draft, or
 * the attached-image string when that draft is null, and then shows the uploading state. Because
 * the two bodies match line for line, any change to how drafts are sent must be made in both
 * classes.
 */
package app.ticketing;

import io.nordadex.stadroid.more.support.ticketing.presentation.TicketDetailFragment;
import io.nordadex.stadroid.more.support.ticketing.presentation.TicketDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Retry callback for network failures: sends the draft for the ticket again,
 * the same way {@link SubmitDraftAction} does.
 */
public final class SubmitDraftRetryAction extends Lambda<Unit> implements Function0<Unit> {
    public final TicketDetailFragment owner;
    public final long ticketId;

    public SubmitDraftRetryAction(TicketDetailFragment owner, long ticketId) {
        super(0);
        this.owner = owner;
        this.ticketId = ticketId;
    }

    @Override
    public Unit invoke() {
        TicketDetailViewModel viewModel2 = owner.getViewModel();
        String message = owner.getViewModel().draft.getValue();
        if (message == null) {
            // Only a null draft is replaced; empty text is kept as is.
            message = owner.getString(com.exbito.app.R.string.attached_image);
        }
        // The value can be null here only if getString returned null, because a non-null draft
        // skips the fallback; a null throws NullPointerException.
        Intrinsics.checkNotNullExpressionValue(message, "viewModel.draft.value ?:\u2026(R.string.attached_image)");
        viewModel2.sendMessage(message, ticketId);
        owner.showUploading();
        return Unit.INSTANCE;
    }
}
