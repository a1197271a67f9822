// Stand-in for LiveChat's in-app chat window (com.livechatinc, hosted chat, not served): a frame with a
// progress view that the app's chat bridge drives; no chat page is loaded and nothing is sent. Fields and
// methods keep the names the app's code uses: g progress view, i the app's callbacks, k its chat config,
// m whether the chat page said it is ready, o a pending permission request, a(view) the host activity
// (the library's internals the app's merged code reads); initialize() and onActivityResult(...) as the library names them.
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
    public View g;
    public ChatCallbacks i;
    public Object k;
    public boolean m;
    public PermissionRequest o;
    private boolean started;

    public ChatWindowViewImpl(Context context) { this(context, null); }
    public ChatWindowViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        g = new ProgressBar(context);
        addView(g, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    public static Activity a(ChatWindowViewImpl view) {
        Context c = view.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return (Activity) c;
    }

    public void setEventsListener(ChatCallbacks callbacks) { i = callbacks; }

    /** Starts the chat window: shows the progress view; the hosted chat page is not reached. */
    public void initialize() { started = true; g.setVisibility(VISIBLE); }

    public boolean isStarted() { return started; }

    /** Takes an activity result meant for the chat (a picked file); there is no page to hand it to. */
    // (void here: the library's boolean form clashes with View's own hidden onActivityResult in the JVM's android.jar)
    public void onActivityResult(int requestCode, int resultCode, Intent data) { }
}
