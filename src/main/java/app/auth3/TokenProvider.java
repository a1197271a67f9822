/*
 * Declares a source of string tokens that can be read directly, obtained through a Play services
 * Task, or pushed to a registered listener.
 */
package app.auth3;

import com.google.android.gms.tasks.Task;

public interface TokenProvider {
    interface TokenListener {
        void onToken(String token);
    }

    String getToken();

    void setTokenListener(TokenListener listener);

    Task<String> getTokenTask();
}
