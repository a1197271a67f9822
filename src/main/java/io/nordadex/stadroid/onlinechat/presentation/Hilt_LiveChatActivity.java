/*
 * Injects an activity through Hilt once its context becomes available. A listener registered in
 * the constructor calls inject(), and a flag limits injection to one call per instance.
 */
package io.nordadex.stadroid.onlinechat.presentation;

import io.nordadex.stadroid.ui.BaseActivity;

import onlinechatinjection.LiveChatActivity_GeneratedInjector;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_LiveChatActivity extends BaseActivity {

  public boolean injected = false;

  public Hilt_LiveChatActivity() {
    super();
    // Injection waits for a context, because the generated component cannot be used before one
    // exists.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final void inject() {
    // Guards against a second injection if the listener fires again.
    if (!injected) {
      injected = true;
      ((LiveChatActivity_GeneratedInjector) generatedComponent()).injectLiveChatActivity(((LiveChatActivity) this));
    }
  }
}
