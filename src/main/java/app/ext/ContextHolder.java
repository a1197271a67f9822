/*
 * Holds a single Android Context in a final public field.
 */
package app.ext;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
