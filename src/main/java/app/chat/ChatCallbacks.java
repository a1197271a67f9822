/*
 * Callbacks a host gives the chat view to get new-message and loading notices, close events,
 * permission requests, intents, URL overrides and console output.
 */
package app.chat;

import android.content.Intent;
import android.net.Uri;

public interface ChatCallbacks {

    /**
     * Called when a new message is received
     */
    void onNewMessage();

    void setLoading(boolean show);

    void onClose();

    void requestPermissions(String[] permissions);

    void openIntent(Intent intent);

    boolean shouldOverrideUrl(Uri uri);

    boolean onConsoleMessage(ConsoleSource source, int lineNumber, String message);

}
