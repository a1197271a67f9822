package im.crisp.client.internal.listener;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.image.AvatarManager;
import im.crisp.client.internal.model.MessageSender;
import im.crisp.client.internal.media.AppUtils;
import im.crisp.client.internal.media.StringUtils;

/**
 * The base {@code RecyclerView.ViewHolder} implementation
 * used to inflate a message from the {@code R.layout.crisp_row_message_content}
 */
class BaseMessageViewHolder extends RecyclerView.ViewHolder {

    /**
     * Each message type inflates this shared row layout, so every id looked up below must exist in
     * it. findViewById returns null for a missing id, and the later calls on that view would then
     * fail.
     */
    public final Context context;

    private final LinearLayout messageLine;
    public final AppCompatImageView avatar;
    public final View content;
    private final FrameLayout status;
    private final LinearLayout statusError;
    private final LinearLayout statusRead;

    /**
     * Only setOutgoing sets this flag and setAvatarVisible reads it, so setOutgoing has to run
     * first on every bind.
     */
    private boolean outgoing;

    public BaseMessageViewHolder(View mView) {
        super(mView);
        context = mView.getContext();

        messageLine = mView.findViewById(R.id.crisp_message_line);
        avatar = mView.findViewById(R.id.crisp_message_avatar);
        content = mView.findViewById(R.id.crisp_message_content);
        status = mView.findViewById(R.id.crisp_message_status);
        statusError = mView.findViewById(R.id.crisp_message_status_error);
        final AppCompatTextView statusErrorRetry = mView.findViewById(R.id.crisp_message_status_error_retry);
        // The retry label is formatted once for each inflated row here, not again on every bind.
        String statusErrorTitle = statusErrorRetry.getText().toString();
        statusErrorRetry.setText(
                StringUtils.formatLabel(statusErrorTitle)
        );
        statusRead = mView.findViewById(R.id.crisp_message_status_read);
    }

    /**
     * Load operator avatar into the message
     *
     * @param sender Optional message sender
     */
    public final void loadAvatar(final MessageSender sender) {
        AvatarManager.getInstance().loadAvatar(context, avatar, (int) AppUtils.dpToPx(32), sender);
    }

    /**
     * Toggle message avatar
     *
     * @param show Whether to show message avatar or not
     */
    public void setAvatarVisible(boolean show) {
        // An outgoing message never shows an avatar. INVISIBLE rather than GONE keeps the avatar's
        // space, so bubbles line up whether or not the avatar is drawn.
        boolean visible = show && !outgoing;
        avatar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Toggle message status indicator
     *
     * @param failed If {@code true} indicate an error sending the message
     * @param resending If {@code true} indicate the message was retried
     */
    public final void showStatus(boolean failed, boolean resending) {
        showStatusState(false, false, failed, resending);
    }

    /**
     * Toggle message status indicator
     *
     * @param messageSeen If {@code true} indicate the message was seen or not
     * @param messageRead If {@code true} indicate the message was read or not
     * @param failed If {@code true} indicate an error sending the message
     * @param resending If {@code true} indicate the message was retried
     */
    public final void showStatusState(boolean messageSeen, boolean messageRead, boolean failed, boolean resending) {
        // Read state takes priority: once seen, the error indicator is hidden even if failed is
        // set. The container is shown only when messageRead is also true.
        if (messageSeen) {
            statusRead.setVisibility(View.VISIBLE);
            statusError.setVisibility(View.GONE);
            status.setVisibility(messageRead ? View.VISIBLE : View.GONE);
        } else {
            // While a failed message is being resent the error is hidden, so the indicator shows
            // only failures that are not being retried.
            boolean hasStatus = failed && !resending;
            if (hasStatus) {
                statusError.setVisibility(View.VISIBLE);
                statusRead.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
            } else {
                statusRead.setVisibility(View.GONE);
                statusError.setVisibility(View.GONE);
                status.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set the border orientation of the message (incoming or outgoing)
     * based on the message sender
     *
     * @param outgoing {@code false} if the message author wasn't the user,
     *                 returns {@code true} otherwise.
     */
    public void setOutgoing(boolean outgoing) {
        this.outgoing = outgoing;
        // Children sit on the bottom edge. END and START follow layout direction, so in RTL the
        // user's bubbles move to the left.
        int messageGravity = Gravity.BOTTOM | (outgoing ? Gravity.END : Gravity.START);
        messageLine.setGravity(messageGravity);
        avatar.setVisibility(outgoing ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Set the top-margin of the message content according to the position of the message
     * in the conversation. If the message is the first message from its author, it has a
     * more visible top-margin. For next messages, it must be near the previous message.
     *
     * @param firstUserMessage {@code false} if the message isn't the first one from the author,
     *                         from the messages of the current date section.
     */
    public void setContentTopMargin(boolean firstUserMessage) {
        // The cast requires the content view's parent to be a LinearLayout. Only the top margin is
        // replaced; the other three are copied back.
        final LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) content.getLayoutParams();
        // A negative margin pulls the bubble up toward the previous one. The int cast truncates
        // toward zero, so -16.5 px becomes -16.
        final int topMargin = firstUserMessage ? 0 : (int) AppUtils.dpToPx(-8);
        contentParams.setMargins(contentParams.leftMargin, topMargin, contentParams.rightMargin, contentParams.bottomMargin);
        content.setLayoutParams(contentParams);
        messageLine.invalidate();
    }

}
