/*
 * Shows pages of TicketMessage items as a message thread with two row layouts. getItemViewType
 * marks answers as type 2 and other messages as type 1. onCreateViewHolder builds a
 * SentMessageViewHolder for type 1 and a ReceivedMessageViewHolder for anything else, so answers
 * appear as received rows. onBindViewHolder hides a row's text and image sections, then shows each
 * one the message has, loading thumbnails through imageLoader. Received rows also have a
 * close-ticket section whose visibility follows the ticketClosed field.
 */
package app.ticketing;

import android.content.Intent;
import io.nordadex.stadroid.more.support.ticketing.TicketAttachmentViewerActivity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import coil.ImageLoader;
import app.ui3.DateUtilsKt;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import kotlin.jvm.functions.Function0;
import im.crisp.client.internal.listeners.MultiClickListener;
import coil.request.ImageRequest;
import kotlin.jvm.internal.Intrinsics;

import io.nordadex.stadroid.more.model.TicketMessage;

import androidx.paging.PagingDataAdapter;
import kotlin.text.Regex;
import kotlin.Unit;

public final class TicketMessageAdapter extends PagingDataAdapter<TicketMessage, RecyclerView.ViewHolder> {
    /**
     * Two messages are the same row when their ids match and unchanged when they are equal, so
     * only rows that changed are bound again.
     */
    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areContentsTheSame(Object oldObject, Object newObject) {
            TicketMessage oldItem = (TicketMessage) oldObject;
            TicketMessage newItem = (TicketMessage) newObject;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(newItem, oldItem);
        }

        @Override
        public final boolean areItemsTheSame(Object oldObject, Object newObject) {
            TicketMessage oldItem = (TicketMessage) oldObject;
            TicketMessage newItem = (TicketMessage) newObject;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return newItem.getId() == oldItem.getId();
        }
    };
    /**
     * In this class it is read only in onBindViewHolder, so a new value reaches a row only when
     * that row is bound again.
     */
    public boolean ticketClosed;
    public final ImageLoader imageLoader;
    public final Function0<Unit> onCloseTicket;

    public TicketMessageAdapter(ImageLoader imageLoader, Function0<Unit> onCloseTicket) {
        super(diffCallback);
        this.imageLoader = imageLoader;
        this.onCloseTicket = onCloseTicket;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        TicketMessage item = getItem(position);
        // A null item, for example a paging placeholder, throws here instead of getting a type,
        // while onBindViewHolder skips nulls.
        Intrinsics.checkNotNull(item);
        return item.isAnswer() ? 2 : 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TicketMessage item = getItem(position);
        if (item != null) {
            // Starts as GONE and becomes VISIBLE below only for a received row of an open ticket;
            // only the close-ticket section uses it.
            int goneVisibility = View.GONE;
            if (holder instanceof ReceivedMessageViewHolder) {
                ReceivedMessageViewHolder receivedMessageViewHolder = (ReceivedMessageViewHolder) holder;
                View itemView = receivedMessageViewHolder.itemView;
                LinearLayout messageContainer = (LinearLayout) itemView.findViewById(R.id.message_content_receive);
                Intrinsics.checkNotNullExpressionValue(messageContainer, "message_content_receive");
                // Both sections are hidden first because holders are reused. Without this, a row
                // that last showed an image and is now bound to a text-only message would keep
                // showing the old image.
                messageContainer.setVisibility(View.GONE);
                LinearLayout imageContainer = (LinearLayout) itemView.findViewById(R.id.image_content_receive);
                Intrinsics.checkNotNullExpressionValue(imageContainer, "image_content_receive");
                imageContainer.setVisibility(View.GONE);
                // Text is shown only when it is non-empty and not exactly the localized
                // attached_image string, so a message whose text is just that string shows as an
                // image only. Received text is shown as is, with no $$$ blocks removed.
                if (item.getText().length() != 0
                        && !Intrinsics.areEqual(item.getText(), itemView.getContext().getString(R.string.attached_image))) {
                    LinearLayout messageContainer2 = (LinearLayout) itemView.findViewById(R.id.message_content_receive);
                    Intrinsics.checkNotNullExpressionValue(messageContainer2, "message_content_receive");
                    messageContainer2.setVisibility(View.VISIBLE);
                    ((TextView) itemView.findViewById(R.id.message_body_received)).setText(item.getText());
                    TextView messageTimeReceived = (TextView) itemView.findViewById(R.id.message_time_received);
                    // The time prefers createdAt and falls back to modifiedAt; with neither, the
                    // time text is cleared. Every time view below follows the same rule.
                    messageTimeReceived.setText(item.getCreatedAt() != null ? DateUtilsKt.formatDateTime(item.getCreatedAt()) : item.getModifiedAt() != null ? DateUtilsKt.formatDateTime(item.getModifiedAt()) : null);
                    ((TextView) itemView.findViewById(R.id.message_author)).setText("");
                }
                String attachmentThumbnailUrl = item.getAttachmentThumbnailUrl();
                // A null or empty thumbnail URL keeps the image section hidden.
                if (attachmentThumbnailUrl != null && attachmentThumbnailUrl.length() != 0) {
                    LinearLayout imageContainer2 = (LinearLayout) itemView.findViewById(R.id.image_content_receive);
                    Intrinsics.checkNotNullExpressionValue(imageContainer2, "image_content_receive");
                    imageContainer2.setVisibility(View.VISIBLE);
                    ShapeableImageView messageImageReceived = (ShapeableImageView) itemView.findViewById(R.id.message_image_received);
                    Intrinsics.checkNotNullExpressionValue(messageImageReceived, "message_image_received");
                    String attachmentThumbnailUrl2 = item.getAttachmentThumbnailUrl();
                    ImageLoader receivedImageLoader = TicketMessageAdapter.this.imageLoader;
                    Context context = messageImageReceived.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    ImageRequest.Builder builder = new ImageRequest.Builder(context);
                    builder.data(attachmentThumbnailUrl2);
                    builder.target(messageImageReceived);
                    builder.build();
                    // Queues a load of the thumbnail into the image view, and binding goes on
                    // without waiting for it. The tap listener set next captures this item, so
                    // each bind replaces it with one for the current message, which sends that
                    // message's full attachment URL as the ATTACHMENT_ADDRESS extra.
                    receivedImageLoader.enqueue(builder.build());
                    // A tap opens the full-size attachment.
                    messageImageReceived.setOnClickListener(v -> v.getContext().startActivity(new Intent(v.getContext(), TicketAttachmentViewerActivity.class).putExtra("ATTACHMENT_ADDRESS", item.getAttachmentUrl())));
                    TextView imageTimeReceived = (TextView) itemView.findViewById(R.id.image_time_received);
                    imageTimeReceived.setText(item.getCreatedAt() != null ? DateUtilsKt.formatDateTime(item.getCreatedAt()) : item.getModifiedAt() != null ? DateUtilsKt.formatDateTime(item.getModifiedAt()) : null);
                }
                View closeTicketLayout = itemView.findViewById(R.id.layout_close_ticket);
                Intrinsics.checkNotNullExpressionValue(closeTicketLayout, "layout_close_ticket");
                // A closed ticket hides the close-ticket section; an open ticket shows it on every
                // received row, not only the latest one.
                if (!TicketMessageAdapter.this.ticketClosed) {
                    goneVisibility = View.VISIBLE;
                }
                closeTicketLayout.setVisibility(goneVisibility);
            } else if (holder instanceof SentMessageViewHolder) {
                SentMessageViewHolder sentMessageViewHolder = (SentMessageViewHolder) holder;
                View itemView = sentMessageViewHolder.itemView;
                LinearLayout messageContainer3 = (LinearLayout) itemView.findViewById(R.id.message_content_send);
                Intrinsics.checkNotNullExpressionValue(messageContainer3, "message_content_send");
                // This is the same reset done for received rows, and it is needed for the same
                // reason: holders are reused.
                messageContainer3.setVisibility(View.GONE);
                LinearLayout imageContainer3 = (LinearLayout) itemView.findViewById(R.id.image_content_send);
                Intrinsics.checkNotNullExpressionValue(imageContainer3, "image_content_send");
                imageContainer3.setVisibility(View.GONE);
                String text2 = item.getText();
                // Null text, empty text, or text that is exactly the attached_image string keeps
                // the text section hidden.
                if (text2 != null && text2.length() != 0
                        && !Intrinsics.areEqual(item.getText(), itemView.getContext().getString(R.string.attached_image))) {
                    LinearLayout messageContainer4 = (LinearLayout) itemView.findViewById(R.id.message_content_send);
                    Intrinsics.checkNotNullExpressionValue(messageContainer4, "message_content_send");
                    messageContainer4.setVisibility(View.VISIBLE);
                    // The lazy pattern stops at the nearest closing $$$, so "hi$$$ref$$$ there"
                    // becomes "hi there", and two separate blocks are removed one by one.
                    TextView messageBodySend = (TextView) itemView.findViewById(R.id.message_body_send);
                    // Hide the $$$-delimited blocks in the sent message
                    messageBodySend.setText(new Regex("\\$\\$\\$(?:.|\\n)*?\\$\\$\\$").replace(item.getText(), ""));
                    TextView messageTimeSend = (TextView) itemView.findViewById(R.id.message_time_send);
                    messageTimeSend.setText(item.getCreatedAt() != null ? DateUtilsKt.formatDateTime(item.getCreatedAt()) : item.getModifiedAt() != null ? DateUtilsKt.formatDateTime(item.getModifiedAt()) : null);
                }
                String attachmentThumbnailUrl3 = item.getAttachmentThumbnailUrl();
                // Image handling matches the received branch: the thumbnail loads in the
                // background, a tap opens the full attachment, and the time uses the same
                // fallback. Sent rows have no close-ticket section.
                if (attachmentThumbnailUrl3 != null && attachmentThumbnailUrl3.length() != 0) {
                    LinearLayout imageContainer4 = (LinearLayout) itemView.findViewById(R.id.image_content_send);
                    Intrinsics.checkNotNullExpressionValue(imageContainer4, "image_content_send");
                    imageContainer4.setVisibility(View.VISIBLE);
                    ShapeableImageView messageImageSend = (ShapeableImageView) itemView.findViewById(R.id.message_image_send);
                    Intrinsics.checkNotNullExpressionValue(messageImageSend, "message_image_send");
                    String attachmentThumbnailUrl4 = item.getAttachmentThumbnailUrl();
                    ImageLoader sentImageLoader = TicketMessageAdapter.this.imageLoader;
                    Context context2 = messageImageSend.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "context");
                    ImageRequest.Builder builder2 = new ImageRequest.Builder(context2);
                    builder2.data(attachmentThumbnailUrl4);
                    builder2.target(messageImageSend);
                    builder2.build();
                    sentImageLoader.enqueue(builder2.build());
                    // A tap opens the full-size attachment.
                    messageImageSend.setOnClickListener(v -> v.getContext().startActivity(new Intent(v.getContext(), TicketAttachmentViewerActivity.class).putExtra("ATTACHMENT_ADDRESS", item.getAttachmentUrl())));
                    TextView imageTimeSend = (TextView) itemView.findViewById(R.id.image_time_send);
                    imageTimeSend.setText(item.getCreatedAt() != null ? DateUtilsKt.formatDateTime(item.getCreatedAt()) : item.getModifiedAt() != null ? DateUtilsKt.formatDateTime(item.getModifiedAt()) : null);
                }
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Type 1 gives a sent row; type 2 and any other value give a received row.
        return viewType != 1 ? viewType != 2 ? new ReceivedMessageViewHolder(parent) : new ReceivedMessageViewHolder(parent) : new SentMessageViewHolder(parent);
    }

    /**
     * Inner class that holds only its root view; onBindViewHolder looks up its child views again
     * on every bind.
     */
    public final class ReceivedMessageViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_POSITION = 0;

        public ReceivedMessageViewHolder(ViewGroup parent) {
            super(androidx.activity.v_2.f(parent, R.layout.row_ticket_message_received, parent, false));
            // The close button's listener is set once here, built from this adapter and the
            // argument 18, and later binds do not change it.
            Intrinsics.checkNotNullParameter(parent, "parent");
            ((MaterialButton) this.itemView.findViewById(R.id.layout_close_ticket).findViewById(R.id.close_ticket)).setOnClickListener(new MultiClickListener(TicketMessageAdapter.this, 18));
        }
    }

    /**
     * Inner class for non-answer messages; it sets no listeners of its own, so the only tap
     * handling on sent rows is the image listener set while binding.
     */
    public final class SentMessageViewHolder extends RecyclerView.ViewHolder {
        public SentMessageViewHolder(ViewGroup parent) {
            super(androidx.activity.v_2.f(parent, R.layout.row_ticket_message_sent, parent, false));
            Intrinsics.checkNotNullParameter(parent, "parent");
        }
    }
}
