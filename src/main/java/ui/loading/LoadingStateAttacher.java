/*
 * Shows a loading view inside a ConstraintLayout. The first call clears the layout, inflates the
 * given layout resource, tags the view so later calls can find it, and pins it to all four parent
 * edges. Later calls only make the tagged view visible again.
 */
package ui.loading;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;

import layout.ConstraintLayoutListener;

public final class LoadingStateAttacher implements ConstraintLayoutListener {
    public final int layoutRes;

    public LoadingStateAttacher(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public final void applyTo(ConstraintLayout constraintLayout) {
        if (constraintLayout.findViewWithTag("LoadingStateView") == null) {
            // Every existing child is removed first, so the loading view replaces the layout's
            // content rather than overlaying it.
            constraintLayout.removeAllViews();
            View apply = LayoutInflater.from(constraintLayout.getContext()).inflate(this.layoutRes, null);
            apply.setId(ViewCompat.generateViewId());
            apply.setTag("LoadingStateView");
            // Width and height of 0 mean match constraints in a ConstraintLayout, so the edge
            // constraints below make the view fill the parent.
            constraintLayout.addView(apply, 0, 0);
            // Pin the loading view to the top, bottom, start and end of the parent.
            ConstraintSet constraintSet = new ConstraintSet();
            // Cloning after addView puts the new view in the set before it is connected.
            constraintSet.clone(constraintLayout);
            constraintSet.connect(apply.getId(), 3, ConstraintSet.PARENT_ID, 3);
            constraintSet.connect(apply.getId(), 4, ConstraintSet.PARENT_ID, 4);
            constraintSet.connect(apply.getId(), 6, ConstraintSet.PARENT_ID, 6);
            constraintSet.connect(apply.getId(), 7, ConstraintSet.PARENT_ID, 7);
            constraintSet.applyTo(constraintLayout);
            return;
        }
        constraintLayout.findViewWithTag("LoadingStateView").setVisibility(View.VISIBLE);
    }
}
