/*
 * Serves as the callback object for several screens. Each interface method casts target to the
 * type its own use needs, so an instance only works through the callback that matches the object
 * it was built with; any other call fails with ClassCastException. Only onActivityResult reads
 * kind, which splits two permission results. The other methods pass events on: a sign-in failure
 * to an optional error function, a picked bank account into a view model, chip changes to an
 * inverse binding listener, and tab positions to tab labels.
 */
package app.dispatch;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentResultListener;

import com.alpha.livenesssdk.LivenessFragment;
import com.exbito.app.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.toast.ToastType;
import app.ui4.GoogleSignInHelper;
import kotlin.jvm.functions.Function1;
import io.nordadex.stadroid.component.toastnotification.ToastNotificationModel;
import io.nordadex.stadroid.kyc.presentation.advance.alpha.LiveNessActivity;
import io.nordadex.stadroid.profile.banking.data.model.BankAccount;
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawFiatFragment;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnFailureListener;
import views.ViewUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Implements many unrelated callback interfaces; {@code kind} selects the behaviour where one method serves several uses.
 */
public final class MultiListener implements ActivityResultCallback, OnFailureListener,
        TabLayoutMediator.TabConfigurationStrategy, ChipGroup.OnCheckedStateChangeListener,
        FragmentResultListener {
    /**
     * Read only by onActivityResult: 3 selects the first permission branch and every other value
     * selects the second.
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
        // onError is optional; when it is null, the exception is not passed anywhere.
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
        // Results under any other request key are ignored, and so is a bundle with no
        // bank_card_account entry.
        if (Intrinsics.areEqual("result_listener_request_key", str)) {
            Serializable serializable = bundle.getSerializable("bank_card_account");
            if (serializable != null) {
                withdrawFiatFragment.getViewModel().setBankAccount((BankAccount) serializable);  // the account the withdraw goes to
                // The same account object is also set on selectedBankAccount; the cast throws
                // ClassCastException if the entry holds another kind of Serializable.
                withdrawFiatFragment.getViewModel().selectedBankAccount.setValue((BankAccount) serializable);
            }
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 3:
                LivenessFragment livenessFragment = (LivenessFragment) this.target;
                Boolean isGranted = (Boolean) result;
                Intrinsics.checkNotNullParameter(livenessFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(isGranted, "isGranted");
                // A null result fails the check above; a grant goes on to request RECORD_AUDIO,
                // and a denial reports CAMERA_PERMISSION_DENIED to the result listener.
                if (isGranted) {
                    livenessFragment.getActivityLauncher().launch("android.permission.RECORD_AUDIO");
                } else {
                    livenessFragment.getResultListener().onFailure(LivenessFragment.LivenessError.CAMERA_PERMISSION_DENIED);
                }
                return;
            default:
                LiveNessActivity liveNessActivity = (LiveNessActivity) this.target;
                boolean granted = ((Boolean) result).booleanValue();
                Intrinsics.checkNotNullParameter(liveNessActivity, "this$0");
                // Only a denial has an effect: a permission_denied error toast anchored on the
                // livenessSDKFragment container; a grant returns with no action.
                if (!granted) {
                    FragmentContainerView fragmentContainerView = (FragmentContainerView) liveNessActivity.getCachedView(R.id.livenessSDKFragment);
                    Intrinsics.checkNotNullExpressionValue(fragmentContainerView, "livenessSDKFragment");
                    ViewUtils.showToastNotification(fragmentContainerView, new ToastNotificationModel(ToastType.ERROR, null, liveNessActivity.getString(R.string.permission_denied)));
                    return;
                }
                return;
        }
    }

    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, List list) {
        androidx.databinding.InverseBindingListener binding = (androidx.databinding.InverseBindingListener) this.target;
        Intrinsics.checkNotNullParameter(chipGroup, "group");
        // The checked ids in list are not read; the inverse binding listener is only told that the
        // state changed, so the binding reads the new value from the view itself.
        binding.onChange();
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        List list = (List) this.target;
        Intrinsics.checkNotNullParameter(list, "$tabItems");
        // position indexes target directly, so the list needs at least as many entries as there
        // are tabs, or get throws IndexOutOfBoundsException.
        tab.setText((CharSequence) list.get(position));
    }

    // The other callbacks of this merged class (CameraX Recorder startRecording / analyzer wrapper, ExoPlayer
    // ListenerSet events, transport-runtime SQLiteEventStore, Firebase Messaging WakeLockHolder) ran only
    // inside those libraries; nothing in the app creates them, so they are left out.
}
