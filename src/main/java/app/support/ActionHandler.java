/*
 * Packs several unrelated callbacks into one class: each instance holds a target and a kind
 * number, and whichever interface method is called casts target to the type it expects, with kind
 * choosing the branch where a method has several. apply maps a referral API result to LiveData of
 * a formatted bonus total, or a price list to the last price for a currency symbol.
 * onCallbackResult stores a result on camera-related objects and returns a label, and invoke
 * forwards media metadata or refreshes a Refreshable. The casts are unchecked, so a target of the
 * wrong type for the method actually called fails with ClassCastException.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.lifecycle.MutableLiveData;

import com.exbito.app.R;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.x_2;
import com.google.android.material.appbar.MaterialToolbar;

import im.crisp.client.ChatActivity;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.main.presentation.MainActivity;
import io.nordadex.stadroid.profile.data.model.Referral;
import io.nordadex.stadroid.profile.misc.referral.presentation.ReferralTransactionHistoryViewModel;
import io.nordadex.stadroid.wallet.data.model.Price;

import java.math.BigDecimal;
import java.util.List;
import java.util.ListIterator;

import app.chain.ChainStep;
import app.dispatch.SessionUpdater;
import app.dispatch.UpdateTask;
import app.ui3.TradeUtilsKt;
import app.widget.SnackbarHelper;
import androidx.arch.core.util.Function;
import camera.YuvToJpegProcessor;
import consumers.Consumer;
import futures.Session;
import holders.ZipTaskHolder;
import listeners.ZipListener;
import loading.Loader;
import refresh.Refreshable;
import results.Result;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import com.google.android.gms.tasks.Task;
import tasks.Tasks;
import viewcompat.Action;
import viewcompat.WindowInsets;
import views.ViewInflater;

public final class ActionHandler implements
        Function,
        Session.Callback,
        ChainStep.Listener,
        com.google.android.exoplayer2.m_2.e,
        Loader.Callback,
        Consumer,
        Continuation,
        Action,
        ActivityResultCallback {
    public final Object target;
    public final int kind;

    /**
     * Nothing ties kind to a method here, and the same number picks different branches in apply,
     * onCallbackResult and invoke, so target and kind must match the method this object is handed
     * to.
     */
    public ActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 1:
                ReferralTransactionHistoryViewModel viewModel = (ReferralTransactionHistoryViewModel) target;
                ApiResult apiResult = (ApiResult) input;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // Any result that is not a Success, including null, leaves success null, and the
                // method then returns LiveData holding null instead of failing.
                ApiResult.Success success = null;
                if (apiResult instanceof ApiResult.Success) {
                    success = (ApiResult.Success) apiResult;
                }
                Referral referral = null;
                if (success != null) {
                    referral = (Referral) success.getResponse();
                }
                Object amountText = null;
                if (referral != null) {
                    BigDecimal totalBonusAmount = referral.getTotalBonusAmount();
                    if (totalBonusAmount != null) {
                        BigDecimal totalAmount = (BigDecimal) ViewInflater.valueOrDefault(totalBonusAmount, BigDecimal.ZERO);
                        amountText = TradeUtilsKt.formatAmount(totalAmount,
                                viewModel.useCurrencyUseCase.findCurrency(referral.getCriterionCurrencySymbol()));
                    }
                }
                // A new MutableLiveData is built on each call; it holds the formatted text, or
                // null when the result, the referral or its bonus amount is missing.
                return new MutableLiveData<>(amountText);
            default:
                String currencySymbol = (String) target;
                List<Price> prices = (List<Price>) input;
                Price price = null;
                if (prices != null) {
                    // Starting the iterator at size and walking backwards makes the last matching
                    // entry win: for prices [BTC a, ETH b, BTC c] and symbol BTC the result is c.
                    // A null list or no match returns null.
                    ListIterator<Price> iterator = prices.listIterator(prices.size());
                    while (iterator.hasPrevious()) {
                        Object element = iterator.previous();
                        Price it = (Price) element;
                        if (Intrinsics.areEqual(it.getCurrencySymbol(), currencySymbol)) {
                            price = (Price) element;
                            break;
                        }
                    }
                }
                return price;
        }
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return ChatActivity.s((FrameLayout) target, view, insets);
    }

    @Override
    public void onActivityResult(Object input) {
        MainActivity mainActivity = (MainActivity) target;
        boolean success = (Boolean) input;
        int i = MainActivity.DEFAULT_REQUEST_CODE;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // True shows a success snackbar and false an error snackbar, both anchored on the cached
        // toolbar; a null input throws NullPointerException when it is unboxed.
        if (success) {
            MaterialToolbar toolbar = (MaterialToolbar) mainActivity.findViewCached(R.id.toolbar);
            Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
            SnackbarHelper.showSuccess(toolbar, mainActivity.getString(R.string.you_will_receive_not));
        } else {
            MaterialToolbar toolbar = (MaterialToolbar) mainActivity.findViewCached(R.id.toolbar);
            Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
            SnackbarHelper.showError(toolbar, mainActivity.getString(R.string.you_will_not_receive_not));
        }
    }

    @Override
    public Task zipTasks(Object input) {
        ZipTaskHolder zipTaskHolder = (ZipTaskHolder) target;
        Void v = (Void) input;

        // Each task is read once, and the same references go to zip and to ZipListener, so the
        // listener sees exactly the two tasks that were combined; the continuation runs on the
        // holder's executor.
        Task<Result> firstTask = zipTaskHolder.first.getTask();
        Task<Result> secondTask = zipTaskHolder.second.getTask();

        return Tasks.zip(firstTask, secondTask).continueWith(
                zipTaskHolder.executor,
                new ZipListener(zipTaskHolder, firstTask, secondTask)
        );
    }

    @Override
    public Object onCallbackResult(Session.Result result) {
        switch (kind) {
            case 0:
                SessionUpdater sessionUpdater = (SessionUpdater) target;
                // The result is not applied on the calling thread; an UpdateTask is queued on the
                // updater's executor and the label is returned at once.
                sessionUpdater.executor.execute(new UpdateTask(sessionUpdater, result, 0));
                return "updateSessionConfigAsync";
            case 1:
                DeferrableSurface deferrableSurface = (DeferrableSurface) target;
                // The field is written while holding the monitor of the object in a, so the write
                // is ordered against other code synchronized on that same object.
                synchronized (deferrableSurface.a) {
                    deferrableSurface.d = result;
                }
                return "DeferrableSurface-termination(" + deferrableSurface + ")";
            case 2:
                YuvToJpegProcessor yuvToJpegProcessor = (YuvToJpegProcessor) target;
                // The same pattern as case 1: the result is stored under the lock, and the label
                // is returned from inside the block.
                synchronized (yuvToJpegProcessor.b) {
                    yuvToJpegProcessor.i = result;
                    return "YuvToJpegProcessor-close";
                }
            default:
                ((androidx.camera.view.e) target).k.set(result);
                return "textureViewImpl_waitForNextFrame";
        }
    }

    @Override
    public void invoke(Object input) {
        switch (kind) {
            // Only kind 7 is handled specially; every other kind, including numbers used by apply
            // or onCallbackResult, treats the input as a Refreshable.
            case 7:
                MediaMetadata mediaMetadata = (MediaMetadata) target;
                x_2.c_2 listener = (x_2.c_2) input;
                int i = com.google.android.exoplayer2.k_2.m0;
                listener.onMediaMetadataChanged(mediaMetadata);
                break;
            default:
                Refreshable refreshable = (Refreshable) input;
                refreshable.refresh();
                break;
        }
    }
}
