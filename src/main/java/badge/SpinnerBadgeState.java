/*
 * Wraps one Material BadgeDrawable created from a context and exposes it through many setter
 * names. Each alias forwards to one of three properties: background colour, badge gravity, or
 * horizontal and vertical offset. attach and detach pin the same drawable to an anchor view or
 * remove it.
 */
package badge;

import android.content.Context;
import android.view.View;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeUtils;

/**
 * The dot that marks a filter button while a filter is set: a Material badge (background colour,
 * corner gravity, offsets from the anchor) under the setter names the history screens call.
 */
@SuppressWarnings("UnsafeOptInUsageError")
public final class SpinnerBadgeState {
    /**
     * Public so callers can reach drawable settings that the aliases do not cover.
     */
    public final BadgeDrawable drawable;

    private SpinnerBadgeState(BadgeDrawable drawable) {
        this.drawable = drawable;
    }

    /**
     * The only way to build one, because the constructor is private.
     */
    public static SpinnerBadgeState create(Context context) {
        return new SpinnerBadgeState(BadgeDrawable.create(context));
    }

    public int getColor() { return drawable.getBackgroundColor(); }
    /**
     * setBackgroundColor, setTextColor and badgeFillColor all end here, so each of them changes
     * the background colour.
     */
    public void setColor(int color) { drawable.setBackgroundColor(color); }
    public void setBackgroundColor(int color) { setColor(color); }
    public void setTextColor(int color) { setColor(color); }
    public void badgeFillColor(int color) { setColor(color); }
    public int getGravity() { return drawable.getBadgeGravity(); }
    /**
     * setBadgeGravity and pivot forward here; getGravity reads back the value set last.
     */
    public void setGravity(int gravity) { drawable.setBadgeGravity(gravity); }
    public void setBadgeGravity(int gravity) { setGravity(gravity); }
    public void pivot(int gravity) { setGravity(gravity); }
    public int getTitleSize() { return drawable.getHorizontalOffset(); }
    /**
     * Despite its name, this sets the horizontal offset from the anchor, as do the four aliases
     * below it.
     */
    public void setTitleSize(int px) { drawable.setHorizontalOffset(px); }
    public void setHorizontalOffset(int px) { setTitleSize(px); }
    public void setHorizontalMargin(int px) { setTitleSize(px); }
    public void setPrimaryTextSize(int px) { setTitleSize(px); }
    public void badgeHeight(int px) { setTitleSize(px); }
    public int getSubtitleSize() { return drawable.getVerticalOffset(); }
    /**
     * Sets the vertical offset; setVerticalOffset, setVerticalMargin, setSecondaryTextSize and
     * badgeWidth all forward here.
     */
    public void setSubtitleSize(int px) { drawable.setVerticalOffset(px); }
    public void setVerticalOffset(int px) { setSubtitleSize(px); }
    public void setVerticalMargin(int px) { setSubtitleSize(px); }
    public void setSecondaryTextSize(int px) { setSubtitleSize(px); }
    public void badgeWidth(int px) { setSubtitleSize(px); }

    /**
     * Uses the same drawable for attach and detach, so detaching with the anchor it was attached
     * to removes it.
     */
    public void attach(View anchor) { BadgeUtils.attachBadgeDrawable(drawable, anchor); }
    public void detach(View anchor) { BadgeUtils.detachBadgeDrawable(drawable, anchor); }
}
