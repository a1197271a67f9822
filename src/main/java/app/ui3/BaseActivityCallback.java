/*
 * A single-method callback that is handed a BaseActivity to act on.
 */
package app.ui3;

import io.nordadex.stadroid.ui.BaseActivity;

public interface BaseActivityCallback {
    void applyTo(BaseActivity activity);
}
