/*
 * Callback contract through which a support fragment is handed to a listener.
 */
package app.support2;

import io.nordadex.stadroid.more.support.SupportFragment;

public interface SupportFragmentListener {
    void onSupportAction(SupportFragment supportFragment);
}
