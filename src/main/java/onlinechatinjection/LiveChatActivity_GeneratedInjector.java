package onlinechatinjection;

import io.nordadex.stadroid.onlinechat.presentation.LiveChatActivity;

/**
 * Hilt_LiveChatActivity casts its activity component to this and calls it once on attach.
 */
public interface LiveChatActivity_GeneratedInjector {
  void injectLiveChatActivity(LiveChatActivity activity);
}
