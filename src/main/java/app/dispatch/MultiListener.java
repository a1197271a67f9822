package app.dispatch;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentResultListener;

import com.alpha.livenesssdk.LivenessFragment;
import com.exbito.app.R;
import com.google.android.exoplayer2.Player;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import analytics.PlaybackAnalyticsListener;
import app.toast.ToastType;
import app.ui4.GoogleSignInHelper;
import eventstore.SqlEventStore;
import kotlin.jvm.functions.Function1;
import futureadapter.CallbackFutures;
import io.nordadex.stadroid.component.toastnotification.ToastNotificationModel;
import io.nordadex.stadroid.kyc.presentation.advance.alpha.LiveNessActivity;
import io.nordadex.stadroid.profile.banking.data.model.BankAccount;
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawFiatFragment;
import mediautil.ListenerGroup;
import messaging.WakefulIntents;
import playback.PlaybackSnapshot;
import kotlin.jvm.internal.Intrinsics;
import tasks.CompleteListener;
import tasks.FailureListener;
import com.google.android.gms.tasks.Task;
import views.ViewUtils;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Implements many unrelated callback interfaces; {@code kind} selects the behaviour where one method serves several uses.
 */
public final class MultiListener implements androidx.camera.core.e.a_2, CallbackFutures.Resolver, ActivityResultCallback,
        SqlEventStore.CursorFunction, ListenerGroup.Event, FailureListener, io.sentry.util.c_2.b_2,
        TabLayoutMediator.TabConfigurationStrategy, ChipGroup.OnCheckedStateChangeListener, CompleteListener,
        FragmentResultListener {
    /**
     * kind is read only by onActivityResult and invoke. Every other callback casts target the same
     * way whatever kind is.
     */
    public final int kind;
    public final Object target;

    public MultiListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFailure(Exception exc) {
        GoogleSignInHelper googleSignInHelper = (GoogleSignInHelper) this.target;
        Intrinsics.checkNotNullParameter(googleSignInHelper, "this$0");
        Function1 function1 = googleSignInHelper.onError;
        if (function1 != null) {
            function1.invoke(exc);
        }
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        WithdrawFiatFragment withdrawFiatFragment = (WithdrawFiatFragment) this.target;
        Intrinsics.checkNotNullParameter(withdrawFiatFragment, "this$0");
        Intrinsics.checkNotNullParameter(str, "requestKey");
        // Only this request key is handled. Other keys, or a bundle without "bank_card_account",
        // leave the selected account unchanged.
        if (Intrinsics.areEqual("result_listener_request_key", str)) {
            Serializable serializable = bundle.getSerializable("bank_card_account");
            if (serializable != null) {
                // The stored value must be a BankAccount; anything else throws ClassCastException.
                withdrawFiatFragment.getViewModel().selectedBankAccount = (BankAccount) serializable;
            }
        }
    }

    /**
     * This listener takes no action for c.
     */
    @Override
    public final void c() {
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 3:
                LivenessFragment livenessFragment = (LivenessFragment) this.target;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(livenessFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "isGranted");
                // Kind 3 handles the camera permission result. A grant immediately requests audio
                // next; a denial posts the camera-permission error instead.
                if (bool) {
                    livenessFragment.audioPermissionLauncher.launch("android.permission.RECORD_AUDIO");
                } else {
                    livenessFragment.getViewModel().postError(LivenessFragment.ErrorType.CAMERA_PERMISSION_DENIED);
                }
                return;
            default:
                LiveNessActivity liveNessActivity = (LiveNessActivity) this.target;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                Intrinsics.checkNotNullParameter(liveNessActivity, "this$0");
                // Only a denial shows the error toast; a grant needs no action here.
                if (!booleanValue) {
                    FragmentContainerView fragmentContainerView = (FragmentContainerView) liveNessActivity.findCachedViewById(R.id.livenessSDKFragment);
                    Intrinsics.checkNotNullExpressionValue(fragmentContainerView, "livenessSDKFragment");
                    ViewUtils.show(fragmentContainerView, new ToastNotificationModel(ToastType.ERROR, null, liveNessActivity.getString(R.string.permission_denied)));
                    return;
                }
                return;
        }
    }

    @Override
    public final void onComplete(Task task) {
        WakefulIntents.complete((Intent) this.target);
    }

    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, List list) {
        androidx.databinding.InverseBindingListener binding = (androidx.databinding.InverseBindingListener) this.target;
        Intrinsics.checkNotNullParameter(chipGroup, "group");
        binding.onChange();
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        List list = (List) this.target;
        Intrinsics.checkNotNullParameter(list, "$tabItems");
        // position indexes tabItems directly, so the list needs at least as many entries as there
        // are tabs.
        tab.setText((CharSequence) list.get(position));
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 5:
                PlaybackSnapshot playbackSnapshot = (PlaybackSnapshot) this.target;
                ((Player.EventListener) obj).onPlayerStateChanged(playbackSnapshot.playWhenReady, playbackSnapshot.playbackState);
                return;
            default:
                ((PlaybackAnalyticsListener) obj).handleEvent();
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) obj;
        // Column 0 gives the event id, and columns 1 and 2 build the metadata added to that id's
        // set. A set is created on first sight of an id. The caller's map is filled in place and
        // null is returned.
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            Set set = (Set) map.get(Long.valueOf(eventId));
            if (set == null) {
                set = new HashSet();
                map.put(Long.valueOf(eventId), set);
            }
            set.add(new SqlEventStore.EventMetadata(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override
    public final Object attachCompleter(CallbackFutures.Completer completer) {
        ((AtomicReference) this.target).set(completer);
        return "startRecording";
    }

    @Override
    public final void i(androidx.camera.core.l_2 image) {
        androidx.camera.core.e.a_2 analyzer = (androidx.camera.core.e.a_2) this.target;
        // The image goes to the wrapped analyzer unchanged.
        analyzer.i(image);
    }
}
