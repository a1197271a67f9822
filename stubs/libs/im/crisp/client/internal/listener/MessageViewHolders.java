// Stands in for the Crisp SDK's message row holders (hosted chat, not served) that the in-tree
// MessageListAdapter creates: they take the rows' views and their content. No chat server sends messages,
// so the binds draw nothing; sizes are the neutral wrap-content and zero margins.
package im.crisp.client.internal.listener;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.internal.content.AnimationContent;
import im.crisp.client.internal.content.AudioContent;
import im.crisp.client.internal.content.FieldContent;
import im.crisp.client.internal.content.FileContent;
import im.crisp.client.internal.content.PickerContent;
import im.crisp.client.internal.model.MessageActions;

import java.net.URL;
import java.util.Date;

/**
 * Holders for each kind of chat row. Each holder hands its view to its superclass, and every bind,
 * animation and listener method here has an empty body, so rows show only what their layouts hold.
 * Image rows use wrap-content sizes, and the margins are zero.
 */
final class DateViewHolder extends RecyclerView.ViewHolder {
    DateViewHolder(View view) { super(view); }
    void bind(Date date) { }
}

final class TextMessageViewHolder extends BaseMessageViewHolder {
    TextMessageViewHolder(View view) { super(view); }
    void bindText(String text) { }
    void bindExtras(Object extras) { }
}

final class AnimationViewHolder extends BaseMessageViewHolder {
    static final int MARGIN_HORIZONTAL = 0, MARGIN_VERTICAL = 0;
    AnimationViewHolder(View view) { super(view); }
    void bind(AnimationContent content) { }
    void startAnimation() { }
    void stopAnimation() { }
}

final class ImageViewHolder extends BaseMessageViewHolder {
    static final int WIDTH = ViewGroup.LayoutParams.WRAP_CONTENT, HEIGHT = ViewGroup.LayoutParams.WRAP_CONTENT;
    static final int MARGIN_HORIZONTAL = 0, MARGIN_VERTICAL = 0;
    ImageViewHolder(View view) { super(view); }
    void bind(URL url) { }
}

final class AudioViewHolder extends BaseMessageViewHolder {
    AudioViewHolder(View view) { super(view); }
    void bind(AudioContent content) { }
}

final class FieldViewHolder extends BaseMessageViewHolder {
    FieldViewHolder(View view) { super(view); }
    void bind(FieldContent content, long messageId) { }
}

final class FileViewHolder extends BaseMessageViewHolder {
    FileViewHolder(View view) { super(view); }
    void bind(FileContent content) { }
}

final class PickerViewHolder extends BaseMessageViewHolder {
    PickerViewHolder(View view) { super(view); }
    void bind(PickerContent content, long messageId) { }
}

final class IdentityViewHolder extends BaseMessageViewHolder {
    IdentityViewHolder(View view) { super(view); }
    void bind(PickerContent content, long messageId) { }
    void setActionListener(MessageActions.ActionListener listener) { }
}

final class TypingViewHolder extends BaseMessageViewHolder {
    TypingViewHolder(View view) { super(view); }
    void bind() { }
}
