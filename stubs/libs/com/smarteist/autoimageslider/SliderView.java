// Stand-in for autoimageslider (not served): shows the adapter's pages one at a time, turning to the next
// every few seconds once auto-cycling starts; a tap-free, gesture-free slider.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {
    private SliderViewAdapter<SliderViewAdapter.ViewHolder> adapter;
    private int current, scrollTimeInSec = 2;
    private boolean cycling;
    private IndicatorAnimationType indicatorAnimation;
    private SliderAnimations transformAnimation;
    private final Runnable next = new Runnable() {
        @Override public void run() {
            if (!cycling) return;
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) { current = (current + 1) % count; show(); }
            postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context) { super(context); }
    public SliderView(Context context, AttributeSet attrs) { super(context, attrs); }

    @SuppressWarnings("unchecked")
    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        this.adapter = (SliderViewAdapter<SliderViewAdapter.ViewHolder>) adapter;
        this.adapter.setObserver(() -> { current = 0; show(); });
        current = 0; show();
    }
    public SliderViewAdapter<?> getSliderAdapter() { return adapter; }
    public int getCurrentPagePosition() { return current; }
    public void setCurrentPagePosition(int position) { current = position; show(); }
    public void setScrollTimeInSec(int seconds) { scrollTimeInSec = seconds; }
    /**
     * The indicator and transform animations are only stored: this stub draws no page indicator
     * and no transition between pages, unlike the library, which draws them.
     */
    public void setIndicatorAnimation(IndicatorAnimationType type) { indicatorAnimation = type; }
    public void setSliderTransformAnimation(SliderAnimations animation) { transformAnimation = animation; }
    public void startAutoCycle() { if (!cycling) { cycling = true; postDelayed(next, scrollTimeInSec * 1000L); } }
    public void stopAutoCycle() { cycling = false; removeCallbacks(next); }

    private void show() {
        removeAllViews();
        if (adapter == null || current >= adapter.getCount()) return;
        SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(this);
        adapter.onBindViewHolder(holder, current);
        addView(holder.itemView);
    }
}
