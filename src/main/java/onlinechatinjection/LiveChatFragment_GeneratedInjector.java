package onlinechatinjection;

import io.nordadex.stadroid.onlinechat.presentation.LiveChatFragment;

/**
 * Hilt_LiveChatFragment casts its fragment component to this and calls it once on attach.
 */
public interface LiveChatFragment_GeneratedInjector {
  void injectLiveChatFragment(LiveChatFragment fragment);
}
