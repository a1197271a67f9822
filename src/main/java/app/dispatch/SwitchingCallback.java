/*
 * Implements several unrelated callback interfaces in one class, with target holding the object
 * each callback acts on and kind choosing among the branches of apply, d and invoke. apply either
 * posts a gzip-compressed JSON batch over HTTP and maps the outcome to a status result, or clears
 * dropped-event rows and stamps an upload time in a database. d handles activity results from an
 * image picker or a card scanner, and invoke forwards player events to a listener. The remaining
 * interface methods ignore kind and cast target to their own type, so each instance's kind and
 * target must match the method that will fire.
 */
package app.dispatch;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.camera2.CaptureRequest;
import android.view.View;
import android.widget.EditText;

import androidx.camera.core.CameraControl;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.exbito.app.R;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.messaging.FirebaseMessaging;

import io.nordadex.stadroid.profile.banking.presentation.AddBankCardFragment;
import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.dispatch.k0_2;
import app.dispatch.w1_2;
import app.dispatch.x1_2;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchingCallback implements m0.b_2.c_2,
        kb.t_2.a_2,
        ld.n_2.a_2,
        MediaCodecUtil.e,
        hf.e,
        androidx.activity.result.ActivityResultCallback,
        xo.j1_2,
        io.sentry.util.c_2.b_2,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Only apply, d and invoke read this value; the other methods behave the same for every kind.
     */
    public final int kind;

    /**
     * target is stored untyped and cast inside each method, so a target of the wrong type for the
     * chosen kind shows up as a ClassCastException only when the callback fires.
     */
    public SwitchingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        try {
            switch (kind) {
                case 1: {
                    ab.c_2 backend = (ab.c_2) this.target;
                    ab.c_2.a_2 request = (ab.c_2.a_2) obj;
                    hb.a_2.e("Making request to: %s", request.a);
                    HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                    // The connect timeout is fixed at 30000 ms, while the read timeout comes from
                    // the backend's g field.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.g);
                    connection.setDoOutput(true);
                    // Redirects are not followed automatically; 301, 302 and 307 are returned to
                    // the caller below, together with the Location URL.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.7"));
                    // These headers declare a gzip JSON body, which must match the
                    // GZIPOutputStream used below, and invite a gzip response.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    // The API key header is sent only when the request carries a non-null key.
                    String apiKey = request.c;
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Try-with-resources closes gzipStream before outputStream, so the gzip
                    // trailer is written before the connection stream closes.
                    try (OutputStream outputStream = connection.getOutputStream();
                            OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                        uh.d_2 encoder = backend.a;
                        bb.j_2 body = request.b;
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipStream));
                        uh.e config = encoder.a;
                        uh.f_2 encoderContext = new uh.f_2(writer, config.a, config.b, config.c, config.d);
                        encoderContext.f(body);
                        encoderContext.h();
                        encoderContext.b.flush();
                    } catch (ConnectException | UnknownHostException connectFailure) {
                        hb.a_2.c("CctTransportBackend");
                        return new ab.c_2.b_2(500, null, 0L);
                    } catch (EncodingException | IOException encodeFailure) {
                        hb.a_2.c("CctTransportBackend");
                        return new ab.c_2.b_2(400, null, 0L);
                    }
                    // Any IOException from reading the response escapes to the outer catch and is
                    // rethrown unchanged.
                    int responseCode = connection.getResponseCode();
                    hb.a_2.e("Status Code: %d", responseCode);
                    hb.a_2.a("CctTransportBackend", "Content-Type: %s",
                            connection.getHeaderField("Content-Type"));
                    hb.a_2.a("CctTransportBackend", "Content-Encoding: %s",
                            connection.getHeaderField("Content-Encoding"));
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String location = connection.getHeaderField("Location");
                        return new ab.c_2.b_2(responseCode, new URL(location), 0L);
                    }
                    // Any other status, such as 204, 304 or 503, is returned as-is with a
                    // next-request value of 0, and the body is not read.
                    if (responseCode != 200) {
                        return new ab.c_2.b_2(responseCode, null, 0L);
                    }
                    // The body is decompressed only when the server reports Content-Encoding gzip;
                    // otherwise the raw stream is read directly.
                    try (InputStream inputStream = connection.getInputStream();
                            InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                    ? new GZIPInputStream(inputStream)
                                    : inputStream) {
                        // The reader is handed to bb.n_2.a, and the a field of the returned bb.h_2
                        // becomes the third value of the result.
                        long nextRequestMillis = ((bb.h_2) bb.n_2.a(
                                new BufferedReader(new InputStreamReader(responseStream)))).a;
                        return new ab.c_2.b_2(responseCode, null, nextRequestMillis);
                    }
                }
                // Any kind other than 1 treats obj as an SQLiteDatabase: it empties
                // log_event_dropped, then writes the event store's e.a() value into
                // last_metrics_upload_ms, and returns null.
                default: {
                    kb.t_2 eventStore = (kb.t_2) this.target;
                    SQLiteDatabase database = (SQLiteDatabase) obj;
                    za.b_2 encoding = kb.t_2.i;
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms="
                            + eventStore.e.a()).execute();
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // Catching Throwable here and passing it to sneakyThrow lets checked exceptions such
            // as IOException leave apply, even though its signature declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int a(Object obj) {
        final com.google.android.exoplayer2.n_2 format = (com.google.android.exoplayer2.n_2) this.target;
        final com.google.android.exoplayer2.mediacodec.d_2 codecInfo = (com.google.android.exoplayer2.mediacodec.d_2) obj;
        final Pattern pattern = MediaCodecUtil.a;
        // Returns 1 when the codec info supports the format held in target, 0 when it does not,
        // and -1 when the query throws DecoderQueryException.
        try {
            return codecInfo.e(format) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException unused) {
            return -1;
        }
    }

    @Override
    public final void c(xo.i1_2 holder) {
        final io.sentry.android.core.internal.gestures.b_2 listener = (io.sentry.android.core.internal.gestures.b_2) this.target;
        Objects.requireNonNull(listener);
        final Object obj = holder.n;
        // Both the comparison and the a() call run while holding holder.n. a() is called only when
        // holder.b is the listener's i.
        synchronized (obj) {
            if (holder.b == listener.i) {

                holder.a();
            }
        }
    }

    @Override
    public final void d(Object obj) {
        switch (kind) {
            // Kind 8 passes the picked images to the Kotlin callback. It sends the
            // ImagePickerImages list when a result intent exists and an empty list otherwise; a
            // missing extra fails checkNotNull instead of passing null.
            case 8: {
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.target;
                androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) obj;
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intent intent = activityResult.getData();
                ArrayList parcelableArrayListExtra;
                if (intent != null) {
                    parcelableArrayListExtra = intent.getParcelableArrayListExtra("ImagePickerImages");
                    Intrinsics.checkNotNull(parcelableArrayListExtra);
                } else {
                    parcelableArrayListExtra = new ArrayList();
                }
                callback.invoke(parcelableArrayListExtra);
                break;
            }
            // Any other kind fills the card number field. Only a RESULT_OK (-1) result, with an
            // intent, a card decoded by ScanActivity.a, a live view and a pan_input layout holding
            // an EditText, sets the text to the card's a. Any missing piece leaves the field
            // unchanged.
            default: {
                AddBankCardFragment this$0 = (AddBankCardFragment) this.target;
                androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) obj;
                int i = AddBankCardFragment.$stable;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (activityResult.getResultCode() == -1) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        ir.arefdev.irdebitcardscanner.DebitCard card = ir.arefdev.irdebitcardscanner.ScanActivity.a(data);
                        if (card != null) {
                            View view = this$0.getView();
                            if (view != null) {
                                TextInputLayout editText = (io.nordadex.stadroid.ui.widget.TextInputLayout) view.findViewById(R.id.pan_input);
                                if (editText != null) {
                                    EditText edit = editText.getEditText();
                                    if (edit != null) {
                                        edit.setText(card.a);
                                    }
                                }
                            }
                        }
                    }
                }

                break;
            }
        }
    }

    @Override
    public final Object h(m0.b_2.a_2 completer) {
        k0_2.a_2 task = (k0_2.a_2) this.target;
        x1_2 control = task.a.h;
        // When the camera control's b flag is false, the completer fails at once with
        // OperationCanceledException and no request is sent.
        if (!control.b) {
            completer.d(new CameraControl.OperationCanceledException("Camera is not active."));
        } else {
            // Builds one capture request that copies the control's c and sets e. Its options set
            // CONTROL_AE_PRECAPTURE_TRIGGER to 1, which is CONTROL_AE_PRECAPTURE_TRIGGER_START in
            // camera2, and the completer travels with the request inside w1_2.
            androidx.camera.core.impl.c_2.a_2 builder = new androidx.camera.core.impl.c_2.a_2();
            builder.c = control.c;
            builder.e = true;
            androidx.camera.core.impl.l_2 options = androidx.camera.core.impl.l_2.z();
            Integer trigger = 1;
            options.C(q.a_2.y(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER), trigger);
            builder.c(new q.a_2(androidx.camera.core.impl.m_2.y(options)));
            builder.b(new w1_2(completer));
            control.a.r(Collections.singletonList(builder.e()));
        }

        // task.b.b is set in both branches, whether or not the request was submitted.
        task.b.b = true;
        return "AePreCapture";
    }

    @Override
    public final void invoke(Object obj) {
        switch (kind) {
            // Kind 3 reports the stored error f of the playback info to the listener.
            case 3: {
                ob.f0_2 playbackInfo = (ob.f0_2) this.target;
                com.google.android.exoplayer2.x_2.c_2 listener = (com.google.android.exoplayer2.x_2.c_2) obj;
                int staticValue = com.google.android.exoplayer2.k_2.m0;
                listener.onPlayerError(playbackInfo.f);
                break;
            }
            // Kind 4 sends the owning player's current O to the listener as new media metadata.
            case 4: {
                com.google.android.exoplayer2.k_2.b_2 owner = (com.google.android.exoplayer2.k_2.b_2) this.target;
                com.google.android.exoplayer2.x_2.c_2 listener = (com.google.android.exoplayer2.x_2.c_2) obj;

                listener.onMediaMetadataChanged(owner.this$0.O);
                break;
            }
            // Every other kind ignores target and calls C() on the received object itself.
            default: {
                ((pb.b_2) obj).C();

                break;
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        final FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        final gi.g0_2 result = (gi.g0_2) obj;
        // The result's g flag is checked only when g.b() holds and h.a() is non-null. The flag is
        // read under the result's own lock, and g(0L) runs only if the flag was false.
        if (firebaseMessaging.g.b() && result.h.a() != null) {
            boolean syncing;
            synchronized (result) {
                syncing = result.g;
            }
            if (!syncing) {
                result.g(0L);
            }
        }
    }

    public final void flushPending() {
        xo.o2_2 tracker = (xo.o2_2) this.target;
        xo.o2_2.b_2 status = tracker.g;
        // With j set, g() runs unless f is true and m() is false. With j null, k receives the
        // status's b only when its a flag is set.
        if (tracker.j != null) {
            if (!tracker.f || tracker.m()) {
                tracker.g();
            }
        } else if (status.a) {
            tracker.k(status.b);
        }
    }

    public final void b(Object obj, Class cls) {
        // Forwards the event and its class to a2.a_2.S, together with target cast to xo.z_2.
        a2.a_2.S(cls, obj, (xo.z_2) this.target);
    }

    /**
     * The object every callback acts on; which type it must be depends on kind and on the
     * interface method that fires.
     */
    public final Object target;

    @Override
    public final void f() {
        final BalanceDetailFragment this$0 = (BalanceDetailFragment) this.target;
        int i = BalanceDetailFragment.$stable;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // On refresh, the fragment's paging adapter j reloads; nothing happens while j is still
        // null.
        androidx.paging.PagingDataAdapter refreshable = this$0.j;
        if (refreshable != null) {
            refreshable.refresh();
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown untouched. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
