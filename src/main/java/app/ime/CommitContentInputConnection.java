package app.ime;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.dispatch.MultiCallback2;

/**
 * Lets a listener claim committed content before the wrapped connection sees it.
 */
public final class CommitContentInputConnection extends InputConnectionWrapper {
    public final OnCommitContentListener callback;

    @Override
    public final boolean commitContent(
            final InputContentInfo source, final int flags, final Bundle opts) {
        // Wrap the given InputContentInfo object if it is not null on Android API version 25 or
        // later.
        final InputContentInfoCompat wrappedInputContentInfo =
                (source != null && Build.VERSION.SDK_INT >= 25)
                        ? new InputContentInfoCompat(new InputContentInfoCompat.Api25InputContentInfo(source))
                        : null;

        // A true result consumes the content. Otherwise it goes on to the wrapped connection. Any
        // OnCommitContentListener may serve as the callback.
        if (callback.onCommitContent(wrappedInputContentInfo, flags, opts)) {
            return true;
        }
        return super.commitContent(source, flags, opts);
    }

    public CommitContentInputConnection(
            final InputConnection inputConnection,
            final OnCommitContentListener callback) {
        // The false argument marks the wrapped target as not replaceable later.
        super(inputConnection, false);
        this.callback = callback;
    }
}
