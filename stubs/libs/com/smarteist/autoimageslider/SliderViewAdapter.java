// Stand-in for autoimageslider (com.smarteist, not served): the app's adapter of slider pages.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

/**
 * Subclasses make and bind pages; notifyDataSetChanged only runs any observer set in-package.
 */
public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {
    public static abstract class ViewHolder {
        public final View itemView;
        public ViewHolder(View itemView) { this.itemView = itemView; }
    }
    private Runnable observer;
    public abstract VH onCreateViewHolder(ViewGroup parent);
    public abstract void onBindViewHolder(VH viewHolder, int position);
    public abstract int getCount();
    public void notifyDataSetChanged() { if (observer != null) observer.run(); }
    void setObserver(Runnable observer) { this.observer = observer; }
}
