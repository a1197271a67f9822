/*
 * Routes callbacks from many interfaces to one target object, as the adapter does: each method
 * casts `target` to the class it needs. `type` selects a branch only in `invoke` (6, 7 or default)
 * and `attachCompleter` (1 or default). The handlers cover input-method content commits, playback
 * listener events, event store cleanup and dropped-event counting, the SMS retriever result,
 * completer attachment for camera futures, and a timeout warning for envelope submission.
 */
package app.dispatch;

import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import app.analytics.PlaybackAnalyticsListener;
import app.camerasupport.RepeatingRequestWaiter;
import app.checks.StateChecks;
import app.droplog.DroppedEventLog;
import app.eventstore.EventDatabase;
import app.futures.FutureAdapter;
import app.guard.SyncGuard;
import app.ime.CommitContentListener;
import app.ime.InputContentWrapper;
import app.mediautil.ListenerRegistry;
import app.monitoring.EnvelopeSubmitter;
import app.monitoring.HintDispatcher;
import app.monitoring.HubOptions;
import app.monitoring.LogLevel;
import app.playback.PlaybackSnapshot;
import app.support.Deferred;
import app.uploads.EventUploader;
import app.viewcompat.ContentPayload;
import app.viewcompat.ViewContentSupport;

import io.nordadex.stadroid.util.SmsListener;

public final class MultiCallback2 implements Deferred.Factory, FutureAdapter.CompleterHook, CommitContentListener, SyncGuard.GuardedTask,
        EventDatabase.Transform, ListenerRegistry.Event, io.sentry.util.c_2.a_2, HintDispatcher.Action, androidx.activity.result.ActivityResultCallback {
    public final int type;
    public final Object target;

    public MultiCallback2(Object object, int n) {
        this.type = n;
        this.target = object;
    }

    @Override
    public final Object a() {
        // This ignores `type` and always asks the HubOptions target to build its lazy value.
        return ((HubOptions) this.target).buildLazyValue();
    }

    public final boolean commitContent(InputContentWrapper content, int flags, Bundle extras) {
        View view = (View) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        boolean committed = false;
        // On API 25+ the editor may ask for read permission to the content URI
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                // If the permission request throws, the method returns false and the view never
                // receives the content.
                content.impl.requestPermission();
            } catch (Exception e) {
                return committed;
            }
            InputContentInfo info = (InputContentInfo) content.impl.unwrap();
            if (extras == null) {
                extras = new Bundle();
            } else {
                // The extras are copied so the caller's Bundle is not changed when the
                // InputContentInfo is added to it.
                extras = new Bundle(extras);
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        // The clip has a single item holding the content URI, and the description comes from the
        // input content.
        ClipData clip = new ClipData(content.impl.getDescription(), new ClipData.Item(content.impl.getContentUri()));
        ContentPayload.Builder builder;
        if (sdkInt >= 31) {
            // API 31 and later build through the platform builder, older levels through the legacy
            // builder, and both are given the same source value.
            builder = new ContentPayload.PlatformBuilder(clip, 2);
        } else {
            builder = new ContentPayload.LegacyBuilder(clip, 2);
        }
        builder.setLinkUri(content.impl.getLinkUri());
        builder.setExtras(extras);
        // The content counts as committed when the view consumed all of it
        if (ViewContentSupport.receiveContent(view, builder.build()) == null) {
            // A non-null return means some content was left unhandled, so the commit is then
            // reported as false.
            committed = true;
        }
        return committed;
    }

    @Override
    public final void invoke(Object object) {
        switch (this.type) {
            // Type 6 sends the loading flag through both the older and the newer loading callback.
            // Type 7 sends device info. Any other type ignores `target` and calls
            // `onLoadCompleted` on the argument.
            case 6: {
                PlaybackSnapshot snapshot = (PlaybackSnapshot) this.target;
                com.google.android.exoplayer2.x_2.c_2 listener = (com.google.android.exoplayer2.x_2.c_2) object;
                listener.onLoadingChanged(snapshot.isLoading);
                listener.onIsLoadingChanged(snapshot.isLoading);
                return;
            }
            case 7: {
                com.google.android.exoplayer2.i_2 deviceInfo = (com.google.android.exoplayer2.i_2) this.target;
                ((com.google.android.exoplayer2.x_2.c_2) object).onDeviceInfoChanged(deviceInfo);
                return;
            }
        }
        ((PlaybackAnalyticsListener) object).onLoadCompleted();
    }

    @Override
    public final Object execute() {
        ((EventUploader) this.target).store.cleanUp();
        // This always returns null; the guarded task exists only for the cleanup side effect.
        return null;
    }

    @Override
    public final void onActivityResult(Object object) {
        // Delegating to `d` lets both callback interfaces share one handler.
        d(object);
    }

    @Override
    public final void d(Object object) {
        SmsListener listener = (SmsListener) this.target;
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) object;
        // -1 is Activity.RESULT_OK. For any other result code the code callback is not invoked at
        // all.
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            // The code stays null when the intent or the SMS text is missing, and the callback
            // then receives null.
            String code = null;
            String message;
            if (data != null) {
                message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
            } else {
                message = null;
            }
            if (message != null) {
                // Keep only the digits of the received SMS
                StringBuilder builder = new StringBuilder();
                // Example: "Code: 12-34" yields "1234". A message with no digits gives an empty
                // string rather than null, and `Character.isDigit` also accepts non-ASCII digits.
                int length = message.length();
                for (int i = 0; i < length; i++) {
                    char charAt = message.charAt(i);
                    if (Character.isDigit(charAt)) {
                        builder.append(charAt);
                    }
                }
                code = builder.toString();
            }
            listener.codeCallback.invoke(code);
        }
    }

    @Override
    public final Object attachCompleter(FutureAdapter.ResultCompleter completer) {
        switch (this.type) {
            case 1: {
                SessionController controller = (SessionController) this.target;
                synchronized (controller.lock) {
                    // Only one release completer may be attached; attaching a second while one is
                    // set fails this check inside the lock.
                    StateChecks.checkState(controller.releaseCompleter == null, "Release completer expected to be null");
                    controller.releaseCompleter = completer;
                    return "Release[session=" + controller + "]";
                }
            }
            default: {
                RepeatingRequestWaiter waiter = (RepeatingRequestWaiter) this.target;
                // Any completer stored earlier is overwritten.
                waiter.startCompleter = completer;
                return "WaitForRepeatingRequestStart[" + waiter + "]";
            }
        }
    }

    @Override
    public final void accept(Object object) {
        EnvelopeSubmitter submitter = (EnvelopeSubmitter) this.target;
        io.sentry.hints.d_2 hint = (io.sentry.hints.d_2) object;
        // A warning is logged only when the hint's `e()` returns false; otherwise nothing happens.
        if (!hint.e()) {
            submitter.logger.log(LogLevel.WARNING, "Timed out waiting for envelope submission.");
        }
    }

    @Override
    public final Object apply(Object object) {
        EventDatabase database = (EventDatabase) this.target;
        Cursor cursor = (Cursor) object;
        while (cursor.moveToNext()) {
            // For each row, column 0 is a count and column 1 a source, recorded as
            // MESSAGE_TOO_OLD. Zero rows records nothing, and the method returns null.
            int count = cursor.getInt(0);
            String source = cursor.getString(1);
            database.recordDroppedEvent(count, DroppedEventLog.Reason.MESSAGE_TOO_OLD, source);
        }
        return null;
    }
}
