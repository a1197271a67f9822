/*
 * LiveData observer for the main activity, with its handling chosen by kind. Kind 0 receives an
 * Integer count and passes it to updateBadgeCount. Any other kind receives an open flag; when the
 * flag is true and the user is logged in, it launches a SubscribeClientsJob coroutine in the view
 * model's scope.
 */
package app.main.coroutines;

import androidx.lifecycle.Observer;

import io.nordadex.stadroid.main.presentation.MainActivity;
import io.nordadex.stadroid.main.presentation.MainViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.util.AndroidUtils;
import kotlinx.coroutines.BuildersKt;

public final class MainObserver implements Observer {
    public final int kind;
    public final MainActivity activity;

    public MainObserver(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                final MainActivity mainActivity = this.activity;
                Integer count = (Integer) value;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // A null count throws here instead of reaching updateBadgeCount.
                Intrinsics.checkNotNullExpressionValue(count, "count");
                mainActivity.updateBadgeCount(count);
                break;
            }
            default: {
                final MainActivity mainActivity = this.activity;
                final Boolean isOpen = (Boolean) value;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(isOpen, "isOpen");
                if (isOpen.booleanValue()) {
                    final MainViewModel model = mainActivity.getViewModel();
                    if (model.userSettings.isLoggedIn()) {
                        // Each true value while logged in launches a separate job; false values
                        // and logged-out users launch none.
                        BuildersKt.launch(AndroidUtils.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SubscribeClientsJob(model, null));
                    }
                }
            }
        }
    }
}
