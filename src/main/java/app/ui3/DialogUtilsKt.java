/*
 * Restyles the title and button bar of an AlertDialog after it is shown. createStyledDialog shows
 * the dialog from a Material builder and then calls styleDialogButtons. That method collects the
 * visible buttons, widens the title and centres the bar, then uses applyLayoutParams to give one
 * or two buttons fixed margins and sizes. The dialog must already be shown, because its buttons
 * and views exist only after that.
 */
package app.ui3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ButtonBarLayout;

import com.exbito.app.R;

import java.util.ArrayList;
import java.util.Iterator;

import dimens.DimensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DialogUtilsKt {
    /**
     * At least one button must be visible, since buttons.get(0) throws on an empty list; the list
     * order is positive, negative, neutral.
     */
    @SuppressLint("RestrictedApi")
    public static final void styleDialogButtons(AlertDialog dialog) {
        ArrayList buttons = new ArrayList();
        if (dialog.getButton(-1).getVisibility() == 0) {
            Button positiveButton = dialog.getButton(-1);
            Intrinsics.checkNotNullExpressionValue(positiveButton, "getButton(AlertDialog.BUTTON_POSITIVE)");
            buttons.add(positiveButton);
        }
        if (dialog.getButton(-2).getVisibility() == 0) {
            Button negativeButton = dialog.getButton(-2);
            Intrinsics.checkNotNullExpressionValue(negativeButton, "getButton(AlertDialog.BUTTON_NEGATIVE)");
            buttons.add(negativeButton);
        }
        if (dialog.getButton(-3).getVisibility() == 0) {
            Button neutralButton = dialog.getButton(-3);
            Intrinsics.checkNotNullExpressionValue(neutralButton, "getButton(AlertDialog.BUTTON_NEUTRAL)");
            buttons.add(neutralButton);
        }
        ViewParent parent = ((View) buttons.get(0)).getParent();
        ButtonBarLayout buttonBarLayout = parent instanceof ButtonBarLayout ? (ButtonBarLayout) parent : null;
        TextView titleView = (TextView) dialog.findViewById(R.id.alertTitle);
        if (titleView != null) {
            // Mask 508 resets weight, both minimums and all margins, so the title only gets width
            // -1 (MATCH_PARENT) and height -2 (WRAP_CONTENT).
            applyLayoutParams(titleView, Integer.valueOf(-1), Integer.valueOf(-2), null, 0, 0, 0, 0, 0, 508);
        }
        if (buttonBarLayout != null) {
            buttonBarLayout.setGravity(Gravity.CENTER);
        }
        if (buttons.size() < 3) {
            Space space = (Space) dialog.findViewById(R.id.spacer);
            if (space != null) {
                space.setVisibility(View.GONE);
            }
        }
        if (buttons.size() == 2) {
            Iterator iterator = buttons.iterator();
            while (iterator.hasNext()) {
                // Mask 27 keeps each button's current width and height and drops the minimums;
                // weight 1 splits the bar evenly, and the margins of 16 are passed to setMargins
                // unconverted.
                applyLayoutParams((View) iterator.next(), null, null, Float.valueOf(1.0f), 0, 16, 16, 16, 16, 27);
            }
        }
        if (buttons.size() == 1) {
            // Mask 20 drops weight and minHeight, leaving WRAP_CONTENT size, margins of 16 and a
            // minimum width of 130 dp.
            applyLayoutParams((View) buttons.get(0), Integer.valueOf(-2), Integer.valueOf(-2), null, 130, 16, 16, 16, 16, 20);
        }
    }

    public static final AlertDialog createStyledDialog(com.google.android.material.dialog.MaterialAlertDialogBuilder builder) {
        AlertDialog dialog = builder.show();
        styleDialogButtons(dialog);
        return dialog;
    }

    // Each set bit of mask replaces the matching argument by its default value.
    public static void applyLayoutParams(View view, Integer width, Integer height, Float weight, int minWidth, int marginTop, int marginRight, int marginBottom, int marginLeft, int mask) {
        int minHeight;
        int top;
        int right;
        int bottom;
        int left;
        if ((mask & 1) != 0) {
            width = null;
        }
        if ((mask & 2) != 0) {
            height = null;
        }
        if ((mask & 4) != 0) {
            weight = null;
        }
        if ((mask & 8) != 0) {
            minWidth = -1;
        }
        // minHeight has no parameter: without bit 16 it is 0, so the minimum height is then reset
        // to 0.
        if ((mask & 16) != 0) {
            minHeight = -1;
        } else {
            minHeight = 0;
        }
        if ((mask & 32) != 0) {
            top = 0;
        } else {
            top = marginTop;
        }
        if ((mask & 64) != 0) {
            right = 0;
        } else {
            right = marginRight;
        }
        if ((mask & 128) != 0) {
            bottom = 0;
        } else {
            bottom = marginBottom;
        }
        if ((mask & 256) != 0) {
            left = 0;
        } else {
            left = marginLeft;
        }
        // A null width or height keeps the view's current layout value, which must then already
        // exist; a null weight becomes 0.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width != null ? width.intValue() : view.getLayoutParams().width, height != null ? height.intValue() : view.getLayoutParams().height, weight != null ? weight.floatValue() : 0.0f);
        layoutParams.setMargins(left, top, right, bottom);
        // 17 is Gravity.CENTER.
        layoutParams.gravity = 17;
        view.setLayoutParams(layoutParams);
        // -1 leaves the minimum unchanged; any other value is in dp and converted to pixels.
        if (minWidth != -1) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            view.setMinimumWidth(DimensionsKt.dpToPx(context, minWidth));
        }
        if (minHeight != -1) {
            Context viewContext = view.getContext();
            Intrinsics.checkNotNullExpressionValue(viewContext, "context");
            view.setMinimumHeight(DimensionsKt.dpToPx(viewContext, minHeight));
        }
    }
}
