package onlinechatinjection;

/**
 * Hilt_OnlineChatFragment casts its fragment component to this and calls it once on attach.
 */
public interface OnlineChatFragment_GeneratedInjector {
  void injectOnlineChatFragment();
}
