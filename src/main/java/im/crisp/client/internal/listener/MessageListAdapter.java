package im.crisp.client.internal.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.store.ConversationStore;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.model.MessageActions;
import im.crisp.client.internal.model.MessageSender;
import im.crisp.client.internal.content.AnimationContent;
import im.crisp.client.internal.content.AudioContent;
import im.crisp.client.internal.content.FieldContent;
import im.crisp.client.internal.content.FileContent;
import im.crisp.client.internal.content.PickerContent;
import im.crisp.client.internal.content.TextContent;
import im.crisp.client.internal.manager.EventManager;
import im.crisp.client.internal.media.AppUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Adapt a map of messages groupe by date as an RecyclerView adapter
 */
public final class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Represents the different row types which can be found in the messages list
     */
    public enum MessageRowType {
        DATE,
        MESSAGE_ANIMATION,
        MESSAGE_AUDIO,
        MESSAGE_FIELD,
        MESSAGE_FILE,
        MESSAGE_IDENTITY,
        MESSAGE_IMAGE,
        MESSAGE_PICKER,
        MESSAGE_TEXT,
        MESSAGE_TYPING;

        /**
         * Maps a message to its row type. The constant's ordinal is also the RecyclerView view
         * type.
         */
        private static MessageRowType fromMessage(ChatMessage message) {
            switch (message.getType()) {
                case PICKER: {
                    // -10002 identifies the identity picker message
                    return message.getId() == -10002L
                            ? MESSAGE_IDENTITY
                            : MESSAGE_PICKER;
                }
                case FILE: {
                    // A FILE message must carry FileContent, or this cast throws.
                    FileContent file = (FileContent) message.getContent();
                    return file.isImage() ? MESSAGE_IMAGE : MESSAGE_FILE;
                }
                case AUDIO: {
                    return MESSAGE_AUDIO;
                }
                case ANIMATION: {
                    return MESSAGE_ANIMATION;
                }
                case FIELD: {
                    return MESSAGE_FIELD;
                }
                default: {
                    // -10003 identifies the typing message
                    return message.getId() == -10003L
                            ? MESSAGE_TYPING
                            : MESSAGE_TEXT;
                }
            }
        }
    }

    /**
     * Represents a row which is displayed into messages list.
     */
    public static final class MessageRow {

        /**
         * A row points back into messagesByDate by section and item position instead of holding
         * the message, so it is valid only until the map is replaced. Date rows use itemIndex -1.
         * Date rows of MIN_DATE or MAX_DATE sections use flatIndex -1, since they are not in rows.
         */
        private final MessageRowType type;
        private final int sectionIndex;
        private final int itemIndex;
        private final int flatIndex;

        private MessageRow(MessageRowType type, int sectionIndex, int itemIndex, int flatIndex) {
            this.type = type;
            this.sectionIndex = sectionIndex;
            this.itemIndex = itemIndex;
            this.flatIndex = flatIndex;
        }

        private static MessageRow newDateRow(int sectionIndex, int flatIndex) {
            return new MessageRow(MessageRowType.DATE, sectionIndex, -1, flatIndex);
        }

        private static MessageRow newMessageRow(ChatMessage message, int sectionIndex, int itemIndex, int flatIndex) {
            return new MessageRow(MessageRowType.fromMessage(message), sectionIndex, itemIndex, flatIndex);
        }

        public static MessageRowType getType(MessageRow row) {
            return row.type;
        }

        public static int getSectionIndex(MessageRow row) {
            return row.sectionIndex;
        }

        public static int getItemIndex(MessageRow row) {
            return row.itemIndex;
        }

        public static int getFlatIndex(MessageRow row) {
            return row.flatIndex;
        }

        public static MessageRow makeDateRow(int sectionIndex, int flatIndex) {
            return MessageRow.newDateRow(sectionIndex, flatIndex);
        }

        public static MessageRow makeMessageRow(ChatMessage message, int sectionIndex, int itemIndex, int flatIndex) {
            return MessageRow.newMessageRow(message, sectionIndex, itemIndex, flatIndex);
        }

    }

    public static void onMessageClick(final ChatMessage chatMessage, final MessageSender sender, final View view) {
        handleMessageClick(chatMessage, sender, view);
    }

    private static void handleMessageClick(final ChatMessage chatMessage, final MessageSender sender, final View view) {
        // A click acts only on a failed message that is not already being resent. A message with a
        // sender is re-submitted through updateMessage with its current content. One without a
        // sender, the user's own, is sent again as a whole.
        if (chatMessage.isFailed() && !chatMessage.isResending()) {
            if (sender != null) {
                EventManager.getInstance().updateMessage(chatMessage.getId(), chatMessage.getContent());
            } else {
                EventManager.getInstance().resendMessage(chatMessage);
            }
        }
    }

    /**
     * Identity message view holder currently attached to the window.
     */
    private IdentityViewHolder identityHolder;

    /**
     * Listener pending installation on {@link #identityHolder}, used when the
     * listener is registered before the holder has been attached.
     */
    private MessageActions.ActionListener pendingPickerListener;

    /**
     * Find the list position of the identity picker message, if present.
     *
     * @return The identity message row index, {@code -1} otherwise
     */
    public int getIdentityPosition() {
        // flatIndex equals the adapter position, because rebuildRows assigns it as the row's index
        // in rows. Only the last message stored under this id can be found.
        final MessageRow identityRow = rowsByMessageId.get(-10002L);
        return identityRow != null
                ? MessageRow.getFlatIndex(identityRow)
                : -1;
    }

    /**
     * Register the given picker listener on the identity view holder.
     * If the holder isn't yet attached to a window, the listener is
     * stored and will be installed once the holder gets attached.
     *
     * @param listener The picker action listener.
     */
    public void setPickerListener(MessageActions.ActionListener listener) {
        // If a holder is attached, the listener goes straight to it. Otherwise it is kept until
        // the next identity holder attaches, and a later call before then replaces the stored one.
        if (identityHolder != null) {
            identityHolder.setActionListener(listener);
        } else {
            pendingPickerListener = listener;
        }
    }

    /**
     * The messages list of the current {@link TreeMap<Date, MessageRow>}.
     */
    private ArrayList<MessageRow> rows;

    /**
     * This mapping stores messages sections index into the dates list and into each section.
     * This allows quick access to the message and to its type which is represented by each row.
     */
    private TreeMap<Date, MessageRow> dateRows;

    /**
     * This mapping stores messages index from its identifiers.
     * This allows quick access to the message and to its type which is represented by each row.
     */
    private TreeMap<Long, MessageRow> rowsByMessageId;

    /**
     * A set of view holders that relate to the displayed message animations
     */
    private ArrayList<AnimationViewHolder> animationHolders = new ArrayList<>();

    /**
     * List of messages sorted by date
     */
    private TreeMap<Date, ArrayList<ChatMessage>> messagesByDate;

    /**
     * Default Adapter constructor which instantiate messages list
     */
    public MessageListAdapter(final TreeMap<Date, ArrayList<ChatMessage>> messagesByDate) {
        // The map is held as given until reloadMessages swaps it for the store's current one.
        this.messagesByDate = messagesByDate;
        rebuildRows();
    }


    /**
     * Toggle animations playing
     *
     * @param start {@code true} if animations should restart, {@code false} otherwise
     */
    private void setAnimating(final boolean start) {
        // Only holders created since the last detach are in this list.
        for (final AnimationViewHolder holder : animationHolders) {
            if (start) {
                holder.startAnimation();
            } else {
                holder.stopAnimation();
            }
        }
    }

    /**
     * Refresh messages list
     */
    private void reloadMessages() {
        // The map and the rows are always replaced together, because bind indexes the map with
        // positions taken from the rows. Every position is then marked changed; no per-item
        // notification is sent.
        messagesByDate = ConversationStore.getInstance().getMessagesByDate();
        rebuildRows();
        notifyDataSetChanged();
    }

    /**
     * Rebuild the rows and their lookup maps from the messages grouped by date
     */
    private void rebuildRows() {
        // Invariant: flatIndex equals the row's index in rows, and sectionIndex is the entry's
        // position in the map's iteration order. For example, {MIN_DATE:[a], d1:[b,c]} gives a(0),
        // date d1(1), b(2), c(3), with b at section 1, item 0. An empty map gives no rows.
        rows = new ArrayList<>();
        dateRows = new TreeMap<>();
        rowsByMessageId = new TreeMap<>();
        int section = 0;
        int flatIndex = 0;
        for (final Map.Entry<Date, ArrayList<ChatMessage>> entry : messagesByDate.entrySet()) {
            final Date date = entry.getKey();
            MessageRow dateRow;
            // Sections keyed by the minimum or maximum date get no displayed date row
            if (date.compareTo(AppUtils.MIN_DATE) != 0 && date.compareTo(AppUtils.MAX_DATE) != 0) {
                dateRow = MessageRow.makeDateRow(section, flatIndex);
                rows.add(dateRow);
                ++flatIndex;
            } else {
                // The hidden section still gets an entry in dateRows, but with no position in
                // rows.
                dateRow = MessageRow.makeDateRow(section, -1);
            }
            dateRows.put(date, dateRow);
            final ArrayList<ChatMessage> messages = entry.getValue();
            int item = 0;
            for (final ChatMessage message : messages) {
                MessageRow messageRow = MessageRow.makeMessageRow(message, section, item, flatIndex);
                rows.add(messageRow);
                // If two messages share an id, only the later row is kept here.
                rowsByMessageId.put(message.getId(), messageRow);
                ++item;
                ++flatIndex;
            }
            ++section;
        }
    }

    /**
     * Start animations
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Restarts only the animation holders created since the last detach.
        setAnimating(true);
    }

    /**
     * Bind the desired value to the {@code RecyclerView.ViewHolder} instance
     *
     * @param viewHolder The view which is bond to the {@code RecyclerView.ViewHolder}
     * @param position The row position
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof DateViewHolder) {
            // The key array is rebuilt on every bind. Because sectionIndex is the entry's
            // iteration position, it indexes this array directly.
            final Object[] dates = messagesByDate.keySet().toArray();
            final MessageRow dateRow = rows.get(position);
            final int sectionIndex = MessageRow.getSectionIndex(dateRow);
            final Date date = (Date) dates[sectionIndex];
            ((DateViewHolder) viewHolder).bind(date);
        } else {
            final MessageRow messageRow = rows.get(position);
            final Object[] objects = messagesByDate.entrySet().toArray();
            // The unchecked cast holds because entrySet elements are Map.Entry<Date,
            // ArrayList<ChatMessage>>.
            final Map.Entry<Date, ArrayList<ChatMessage>> entry = (Map.Entry<Date, ArrayList<ChatMessage>>)
                    objects[MessageRow.getSectionIndex(messageRow)];
            final ChatMessage chatMessage = entry.getValue().get(MessageRow.getItemIndex(messageRow));
            final BaseMessageViewHolder baseViewHolder = (BaseMessageViewHolder) viewHolder;

            // Align the message according to its author
            baseViewHolder.setOutgoing(chatMessage.isFromUser());
            // Extract sender information
            final MessageSender sender;
            if (chatMessage.isFromOperator()) {
                sender = MessageSender.fromUser(chatMessage.getUser());
            } else if (chatMessage.isAutomated()) {
                sender = MessageSender.automated();
            } else {
                sender = null;
            }
            // Update avatar and status
            boolean seen = chatMessage.isFailed();
            // Operator and automated messages show only the failure state. The user's own messages
            // also show read state, and isStatusShown decides whether the container is visible.
            if (sender != null) {
                baseViewHolder.loadAvatar(sender);
                baseViewHolder.showStatus(seen, chatMessage.isResending());
            } else {
                baseViewHolder.showStatusState(chatMessage.isRead(), chatMessage.isStatusShown(), seen, chatMessage.isResending());
            }
            // Toggle the message avatar
            baseViewHolder.setAvatarVisible(chatMessage.isAvatarShown());
            // Pull the message content closer to the previous one if it isn't the first from its author
            baseViewHolder.setContentTopMargin(chatMessage.isFirstFromAuthor());

            // Retry a failed message when it gets clicked
            viewHolder.itemView.setOnClickListener(
                    new ClickHandler(chatMessage, sender, 0));

            // Render content
            if (viewHolder instanceof TextMessageViewHolder) {
                final TextContent text = (TextContent) chatMessage.getContent();
                ((TextMessageViewHolder) viewHolder).bindText(text.getText());
                ((TextMessageViewHolder) viewHolder).bindExtras(chatMessage.getExtras());
            } else if (viewHolder instanceof AnimationViewHolder) {
                ((AnimationViewHolder) viewHolder).bind((AnimationContent) chatMessage.getContent());
            } else if (viewHolder instanceof AudioViewHolder) {
                ((AudioViewHolder) viewHolder).bind((AudioContent) chatMessage.getContent());
            } else if (viewHolder instanceof FieldViewHolder) {
                ((FieldViewHolder) viewHolder).bind((FieldContent) chatMessage.getContent(), chatMessage.getId());
            } else if (viewHolder instanceof FileViewHolder) {
                ((FileViewHolder) viewHolder).bind((FileContent) chatMessage.getContent());
            } else if (viewHolder instanceof IdentityViewHolder) {
                ((IdentityViewHolder) viewHolder).bind((PickerContent) chatMessage.getContent(), chatMessage.getId());
            } else if (viewHolder instanceof ImageViewHolder) {
                final FileContent fileContent = (FileContent) chatMessage.getContent();
                ((ImageViewHolder) viewHolder).bind(fileContent.getUrl());
                // Open the image on long click
                final ChatMessage finalChatMessage = chatMessage;
                // Only image holders get this listener. RecyclerView reuses holders only within
                // the same view type, so other rows never carry it.
                viewHolder.itemView.setOnLongClickListener(view -> {
                    EventManager.getInstance().showImage((FileContent) finalChatMessage.getContent());
                    return true;
                });
            } else if (viewHolder instanceof PickerViewHolder) {
                ((PickerViewHolder) viewHolder).bind((PickerContent) chatMessage.getContent(), chatMessage.getId());
            } else if (viewHolder instanceof TypingViewHolder) {
                ((TypingViewHolder) viewHolder).bind();
            }
        }
    }

    /**
     * Returns a new instance of RecyclerView.ViewHolder for a message
     *
     * @param dateParent The parent view where the created message view will be added.
     * @param viewType The view type used to render the view inside a recycler view.
     * @return A new instance of a view holder
     */
    @NonNull
    @Override
    public synchronized RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup dateParent, int viewType) {
        // viewType is the MessageRowType ordinal from getItemViewType, so every constant needs a
        // case here. A constant without one would leave viewHolder null.
        RecyclerView.ViewHolder viewHolder = null;
        final MessageRowType type = MessageRowType.values()[viewType];
        switch (type) {
            case DATE: {
                // 1. Inflate date section
                final View dateView = LayoutInflater
                        .from(dateParent.getContext())
                        .inflate(R.layout.crisp_row_message_date, dateParent, false);
                viewHolder = new DateViewHolder(dateView);
                break;
            }

            case MESSAGE_ANIMATION: {
                // 1. Inflate message wrapper
                final View messageContentView = LayoutInflater
                        .from(dateParent.getContext())
                        .inflate(R.layout.crisp_row_message_content, dateParent, false);
                // 2. Add animation to the message wrapper
                final ViewStub container = messageContentView.findViewById(R.id.crisp_message_content_placeholder);
                // ViewStub.inflate gives the inflated view the stub's layout params, so params set
                // before inflating size and space the content. setLayoutResource must come before
                // inflate, and a stub can be inflated only once.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(
                        AnimationViewHolder.MARGIN_HORIZONTAL,
                        AnimationViewHolder.MARGIN_VERTICAL,
                        AnimationViewHolder.MARGIN_HORIZONTAL,
                        AnimationViewHolder.MARGIN_VERTICAL);
                container.setLayoutParams(params);
                container.setLayoutResource(R.layout.crisp_message_content_animation);
                container.inflate();
                viewHolder = new AnimationViewHolder(messageContentView);
                // Tracked so that attaching or detaching the adapter can start or stop every
                // animation. This method is synchronized with onDetachedFromRecyclerView, which
                // replaces the list.
                animationHolders.add((AnimationViewHolder) viewHolder);
                break;
            }

            case MESSAGE_TEXT: {
                // 1. Inflate message wrapper
                final View messageContentView = LayoutInflater
                        .from(dateParent.getContext())
                        .inflate(R.layout.crisp_row_message_content, dateParent, false);
                // 2. Add text to the message wrapper
                final ViewStub textContainer = messageContentView.findViewById(R.id.crisp_message_content_placeholder);
                textContainer.setLayoutResource(R.layout.crisp_message_content_text);
                textContainer.inflate();
                viewHolder = new TextMessageViewHolder(messageContentView);
                break;
            }

            case MESSAGE_IMAGE: {
                // 1. Inflate message wrapper
                final View messageContentView = LayoutInflater
                        .from(dateParent.getContext())
                        .inflate(R.layout.crisp_row_message_content, dateParent, false);
                // 2. Add image to the message wrapper
                final ViewStub container = messageContentView.findViewById(R.id.crisp_message_content_placeholder);
                // Image content gets a fixed width and height from ImageViewHolder, applied
                // through the stub as above.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ImageViewHolder.WIDTH,
                        ImageViewHolder.HEIGHT);
                params.setMargins(
                        ImageViewHolder.MARGIN_HORIZONTAL,
                        ImageViewHolder.MARGIN_VERTICAL,
                        ImageViewHolder.MARGIN_HORIZONTAL,
                        ImageViewHolder.MARGIN_VERTICAL);
                container.setLayoutParams(params);
                container.setLayoutResource(R.layout.crisp_message_content_image);
                container.inflate();
                viewHolder = new ImageViewHolder(messageContentView);
                break;
            }

            case MESSAGE_PICKER: {
                // 1. Inflate message wrapper
                final View messageContentView = LayoutInflater
                        .from(dateParent.getContext())
                        .inflate(R.layout.crisp_row_message_content, dateParent, false);
                // 2. Add picker to the message wrapper
                final ViewStub container = messageContentView.findViewById(R.id.crisp_message_content_placeholder);
                container.setLayoutResource(R.layout.crisp_message_content_picker);
                container.inflate();
                viewHolder = new PickerViewHolder(messageContentView);
                break;
            }

            case MESSAGE_IDENTITY: {
                // 1. Inflate message wrapper
                final View messageContentView = LayoutInflater
                        .from(dateParent.getContext())
                        .inflate(R.layout.crisp_row_message_content, dateParent, false);
                // 2. Add identity picker to the message wrapper
                final ViewStub container = messageContentView.findViewById(R.id.crisp_message_content_placeholder);
                container.setLayoutResource(R.layout.crisp_message_content_identity);
                container.inflate();
                viewHolder = new IdentityViewHolder(messageContentView);
                break;
            }

            case MESSAGE_AUDIO: {
                // 1. Inflate message wrapper
                final View messageContentView = LayoutInflater
                        .from(dateParent.getContext())
                        .inflate(R.layout.crisp_row_message_content, dateParent, false);
                // 2. Add audio player to the message wrapper
                final ViewStub container = messageContentView.findViewById(R.id.crisp_message_content_placeholder);
                container.setLayoutResource(R.layout.crisp_message_content_audio);
                container.inflate();
                viewHolder = new AudioViewHolder(messageContentView);
                break;
            }

            case MESSAGE_FIELD: {
                // 1. Inflate message wrapper
                final View messageContentView = LayoutInflater
                        .from(dateParent.getContext())
                        .inflate(R.layout.crisp_row_message_content, dateParent, false);
                // 2. Add field to the message wrapper
                final ViewStub container = messageContentView.findViewById(R.id.crisp_message_content_placeholder);
                // The stub's own params are changed in place, so the field spans the full row
                // width instead of wrapping its content.
                container.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                container.setLayoutResource(R.layout.crisp_message_content_field);
                container.inflate();
                viewHolder = new FieldViewHolder(messageContentView);
                break;
            }

            case MESSAGE_FILE: {
                // 1. Inflate message wrapper
                final View messageContentView = LayoutInflater
                        .from(dateParent.getContext())
                        .inflate(R.layout.crisp_row_message_content, dateParent, false);
                // 2. Add file viewer to the message wrapper
                final ViewStub container = messageContentView.findViewById(R.id.crisp_message_content_placeholder);
                container.setLayoutResource(R.layout.crisp_message_content_file);
                container.inflate();
                viewHolder = new FileViewHolder(messageContentView);
                break;
            }

            case MESSAGE_TYPING: {
                // 1. Inflate message wrapper
                final View messageContentView = LayoutInflater
                        .from(dateParent.getContext())
                        .inflate(R.layout.crisp_row_message_content, dateParent, false);
                // 2. Add typing indicator to the message wrapper
                final ViewStub container = messageContentView.findViewById(R.id.crisp_message_content_placeholder);
                container.setLayoutResource(R.layout.crisp_message_content_typing);
                container.inflate();
                viewHolder = new TypingViewHolder(messageContentView);
                break;
            }

        }

        return viewHolder;
    }

    /**
     * Animations stop
     */
    @Override
    public synchronized void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Animations stop first, then the references are dropped. Holders created afterwards go
        // into the new list.
        setAnimating(false);
        animationHolders = new ArrayList<>();
    }

    /**
     * Return the row type of the item at the given position
     *
     * @param position The index of the view
     * @return Item view type at given position
     */
    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder turns this ordinal back into the type through values().
        final MessageRow messageRow = rows.get(position);
        final MessageRowType type = MessageRow.getType(messageRow);
        return type.ordinal();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // The identity holder is tracked only while it is attached to the window. A pending picker
        // listener is installed on it once and then cleared.
        if (holder instanceof IdentityViewHolder) {
            identityHolder = (IdentityViewHolder) holder;
            if (pendingPickerListener != null) {
                identityHolder.setActionListener(pendingPickerListener);
                pendingPickerListener = null;
            }
        } else if (holder instanceof AnimationViewHolder) {
            ((AnimationViewHolder) holder).startAnimation();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof IdentityViewHolder) {
            // The detached holder keeps its listener. setPickerListener calls made now are
            // deferred until an identity holder attaches again.
            identityHolder = null;
        } else if (holder instanceof AnimationViewHolder) {
            ((AnimationViewHolder) holder).stopAnimation();
        }
    }

    /**
     * Return the total count of the items in the adapter based on its messages;
     * date sections included
     *
     * @return the total number of displayed messages
     */
    @Override
    public int getItemCount() {
        // This must equal rows.size(). It counts one date row per section not keyed by MIN_DATE or
        // MAX_DATE, plus every message, the same rule rebuildRows follows. For example,
        // {MIN_DATE:[a], d1:[b,c]} gives 1 + 1 + 2 = 4.
        int size = 0;
        for (final Map.Entry<Date, ArrayList<ChatMessage>> entry : messagesByDate.entrySet()) {
            if (entry.getKey().compareTo(AppUtils.MIN_DATE) != 0 && entry.getKey().compareTo(AppUtils.MAX_DATE) != 0) {
                ++size;
            }
            size += entry.getValue().size();
        }
        return size;
    }

    /**
     * Every message callback ignores its argument and reloads the whole list from the store.
     */
    public void onMessageUpdated(ChatMessage message) {
        reloadMessages();
    }

    public void onMessageAdded(ChatMessage message) {
        reloadMessages();
    }

    public void onMessageDeleted(ChatMessage message) {
        reloadMessages();
    }

    public void onMessageStatusChanged(ChatMessage message) {
        reloadMessages();
    }

    public void onMessageRead(ChatMessage message) {
        reloadMessages();
    }

    public void onMessagesRemoved(List<Long> messageIds) {
        reloadMessages();
    }
}
