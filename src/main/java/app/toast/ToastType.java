/*
 * Lists four toast kinds and turns each one into a ToastNotificationStyle for display. Every call
 * of getNotificationStyle builds a new style object, so nothing is cached or shared between calls
 * or between constants.
 */
package app.toast;

import com.exbito.app.R;

import io.nordadex.stadroid.component.toastnotification.ToastNotificationStyle;

import kotlin.NoWhenBranchMatchedException;

/**
 * Callers pick a constant, as KeyboardWarningAction does with WARNING, and the style follows from
 * getNotificationStyle.
 */
public enum ToastType {
    ERROR,
    WARNING,
    SUCCESS,
    INFORMATIVE;

    /**
     * Maps each type to its own icon and color set. All four styles leave the layout background
     * unset, so only the icon and colors tell them apart.
     */
    public final ToastNotificationStyle getNotificationStyle() {
        // Each branch passes one drawable, a null, and four color resources. The fourth and fifth
        // arguments repeat the same title color in every branch, so changing one of those two
        // colors means editing both positions.
        switch (this) {
            case ERROR:
                return new ToastNotificationStyle(
                        R.drawable.close_circle,
                        null,
                        R.color.red_bg,
                        R.color.red_title,
                        R.color.red_title,
                        R.color.red_border);
            case WARNING:
                return new ToastNotificationStyle(
                        R.drawable.warning_2_yellow,
                        null,
                        R.color.warning_bg,
                        R.color.warning_title,
                        R.color.warning_title,
                        R.color.warning_border);
            case SUCCESS:
                return new ToastNotificationStyle(
                        R.drawable.tick_circle_green,
                        null,
                        R.color.green_bg,
                        R.color.green_title,
                        R.color.green_title,
                        R.color.green_border);
            case INFORMATIVE:
                return new ToastNotificationStyle(
                        R.drawable.gray_information,
                        null,
                        R.color.gray_informative_bg,
                        R.color.gray_informative_title,
                        R.color.gray_informative_title,
                        R.color.gray_informative_border);
            // Unreachable while all four constants have a branch. A constant added without a
            // branch makes the call throw NoWhenBranchMatchedException at run time.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
