// Stand-in for LiveChat's in-app chat window (com.livechatinc, hosted chat, not served): a frame with a
// progress view that the app's chat bridge drives; no chat page is loaded and nothing is sent. Public
// members as the library names them: setUpWindow, initialize, showChatWindow, isChatLoaded, onActivityResult;
// the fields and getActivity() that the library's own runnables and JS bridge (merged into app.chat) use
// keep descriptive names: progressBar, chatWindowListener, config, chatUiReady, permissionRequest.
package com.livechatinc.inappchat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.PermissionRequest;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import app.chat.ChatCallbacks;

public class ChatWindowViewImpl extends FrameLayout {
    public View progressBar;
    public ChatCallbacks chatWindowListener;
    public Object config;
    public boolean chatUiReady;
    public PermissionRequest permissionRequest;
    private boolean started;

    public ChatWindowViewImpl(Context context) { this(context, null); }
    public ChatWindowViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    public Activity getActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return (Activity) c;
    }

    public void setEventsListener(ChatCallbacks callbacks) { chatWindowListener = callbacks; }

    public void setUpWindow(Object config) { this.config = config; }

    /** Starts the chat window: shows the progress view; the hosted chat page is not reached. */
    public void initialize() { started = true; progressBar.setVisibility(VISIBLE); }

    /** Shows the chat window and tells the listener it is loading. */
    public void showChatWindow() {
        setVisibility(VISIBLE);
        if (chatWindowListener != null) post(new app.chat.ShowLoadingRunnable(this));
    }

    /** Whether the chat page said it is ready. */
    public boolean isChatLoaded() { return chatUiReady; }

    public boolean isStarted() { return started; }

    /** Takes an activity result meant for the chat (a picked file); there is no page to hand it to. */
    // (void here: the library's boolean form clashes with View's own hidden onActivityResult in the JVM's android.jar)
    public void onActivityResult(int requestCode, int resultCode, Intent data) { }
}
