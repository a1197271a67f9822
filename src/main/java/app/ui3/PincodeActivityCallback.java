/*
 * A single-method callback that is handed a PincodeActivity to act on.
 */
package app.ui3;

import io.nordadex.stadroid.ui.PincodeActivity;

public interface PincodeActivityCallback {
    void applyTo(PincodeActivity activity);
}
