/*
 * Packs many unrelated deferred actions into one Runnable. The type chosen at construction picks a
 * branch in run, and target is cast to whatever that branch expects, so a mismatched pair fails
 * with ClassCastException. Branches 0 to 7 each make one call or field update on their target. 8
 * scrolls a list view back to position 0. Every other value animates a floating window's carousel
 * forward by one page over 500 ms, or jumps back to the first page when the last one is showing.
 */
package app.dispatch;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.exbito.app.R;
import com.google.android.exoplayer2.drm.DefaultDrmSession;
import com.google.android.exoplayer2.source.dash.DashMediaSource;

import anim.AnimationState;
import cameracompat.SessionHolder;
import cameracompat.SessionRegistry;
import camerasupport.ConfigHolder;
import io.nordadex.stadroid.more.ticker.floatingwindow.FloatingWindowService;
import app.ui.click.ControllerRef;
import app.ui3.PagerSnapListener;
import app.ui3.ViewPagerScrollListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several unrelated actions on {@code target}, selected by {@code type}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Values 0 to 8 have their own branch; 9 and above, and any negative value, run the carousel
     * branch.
     */
    public final int type;
    public final Object target;

    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((ConfigHolder) this.target).refresh();
                return;
            case 1:
                androidx.camera.core.impl.f_2.a(((ReleasableHolder) this.target).value);
                return;
            case 2:
                SessionHolder.release(((SessionRegistry.Session) this.target).session);
                return;
            case 3:
                androidx.camera.core.g_2 imageAnalysisHolder = (androidx.camera.core.g_2) this.target;
                // Under the y lock, A is cleared, and z is set to null before f is called on it,
                // so a second run of this branch finds z null and skips f.
                synchronized (imageAnalysisHolder.y) {
                    imageAnalysisHolder.A = null;
                    androidx.camera.core.l_2 imageProxyHolder = imageAnalysisHolder.z;
                    if (imageProxyHolder != null) {
                        imageAnalysisHolder.z = null;
                        imageAnalysisHolder.f(imageProxyHolder);
                    }
                }
                return;
            case 4:
                androidx.activity.j_2.j(this.target);
                throw null;
            case 5:
                ((DefaultDrmSession) this.target).b(null);
                break;
            case 6:
                DashMediaSource dashMediaSource = (DashMediaSource) this.target;
                dashMediaSource.G();
                return;
            case 7:
                ((ControllerRef) this.target).setMode(2);
                return;
            // Types 8 and above and negative types land here; the inner switch separates 8 from
            // all the rest.
            default:
                Object obj = this.target;
                switch (this.type) {
                    case 8:
                        View view = (View) obj;
                        // A null target throws here, before findViewById is reached.
                        Intrinsics.checkNotNullParameter(view, "$view");
                        ((RecyclerView) view.findViewById(R.id.list_gift_card)).smoothScrollToPosition(0);
                        return;
                    default:
                        FloatingWindowService floatingWindowService = (FloatingWindowService) obj;
                        Intrinsics.checkNotNullParameter(floatingWindowService, "this$0");
                        // floatingWindow is read again at each use; each time it is null, the
                        // branch throws through throwUninitializedPropertyAccessException, which
                        // always throws, so the throw null after it is never reached.
                        View view2 = floatingWindowService.floatingWindow;
                        if (view2 != null) {
                            RecyclerView.Adapter adapter = ((ViewPager2) view2.findViewById(R.id.carousel_view)).getAdapter();
                            // With no adapter, isLastItem stays false, so the pager is still
                            // animated forward.
                            boolean isLastItem = false;
                            if (adapter != null) {
                                int itemCount = adapter.getItemCount();
                                View view3 = floatingWindowService.floatingWindow;
                                if (view3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("floatingWindow");
                                    throw null;
                                }
                                // Example: 5 items with the current item 4 gives itemCount - 1 =
                                // 4, so isLastItem is true and the else branch sets item 0 without
                                // smooth scrolling.
                                if (((ViewPager2) view3.findViewById(R.id.carousel_view)).getCurrentItem() == itemCount - 1) {
                                    isLastItem = true;
                                }
                            }
                            if (!isLastItem) {
                                View view4 = floatingWindowService.floatingWindow;
                                if (view4 != null) {
                                    ViewPager2 viewPager2 = (ViewPager2) view4.findViewById(R.id.carousel_view);
                                    Intrinsics.checkNotNullExpressionValue(viewPager2, "floatingWindow.carousel_view");
                                    View view5 = floatingWindowService.floatingWindow;
                                    if (view5 != null) {
                                        // The target is one page past the current item, so the
                                        // page delta used below is always 1.
                                        int currentItem = ((ViewPager2) view5.findViewById(R.id.carousel_view)).getCurrentItem() + 1;
                                        AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
                                        int width = viewPager2.getWidth();
                                        int height = viewPager2.getHeight();
                                        // The distance in pixels is the page delta times the width
                                        // when orientation is 0, or the height otherwise; a
                                        // horizontal pager 1080 pixels wide animates from 0 to
                                        // 1080.
                                        ValueAnimator ofInt = ValueAnimator.ofInt(0, viewPager2.getOrientation() == 0 ? (currentItem - viewPager2.getCurrentItem()) * width : (currentItem - viewPager2.getCurrentItem()) * height);
                                        AnimationState animationState = new AnimationState();
                                        // Each run gets a fresh AnimationState; PagerSnapListener
                                        // is registered as an animator listener, so it gets the
                                        // animator's start, end and cancel callbacks.
                                        ofInt.addUpdateListener(new ViewPagerScrollListener(animationState, viewPager2));
                                        ofInt.addListener(new PagerSnapListener(viewPager2));
                                        ofInt.setInterpolator(accelerateDecelerateInterpolator);
                                        // Listeners, interpolator and duration are all set before
                                        // start, so the first frame already uses them.
                                        ofInt.setDuration(500L);
                                        ofInt.start();
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("floatingWindow");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("floatingWindow");
                                throw null;
                            } else {
                                View view6 = floatingWindowService.floatingWindow;
                                if (view6 != null) {
                                    ((ViewPager2) view6.findViewById(R.id.carousel_view)).setCurrentItem(0, false);
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("floatingWindow");
                                throw null;
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("floatingWindow");
                        throw null;
                }
        }
    }
}
