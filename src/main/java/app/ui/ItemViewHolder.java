/*
 * Caches the four child views of a list-item layout, and turns a Persian calendar date's text into
 * a number.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.sardari.daterangepicker.utils.PersianCalendar;

public final class ItemViewHolder {

    public RelativeLayout layout;
    public View leadingView;
    public AppCompatImageView iconView;
    public TextView titleView;
    public TextView descriptionView;

    public ItemViewHolder(RelativeLayout layout){
        this.layout = layout;
        // Children are looked up by index, so the layout must keep this order and these view
        // types, or the casts fail.
        leadingView = layout.getChildAt(0);
        titleView = (TextView) layout.getChildAt(1);
        descriptionView = (TextView) layout.getChildAt(3);
        iconView = (AppCompatImageView) layout.getChildAt(2);
    }

    // Drops the "/" separators of the date text and reads the remaining digits as a number.
    public static int parseId(PersianCalendar date){
        String idString = date.getDateText().replace("/","");
        // Integer.valueOf throws NumberFormatException if the remaining text is not all digits or
        // exceeds int range.
        return Integer.valueOf(idString);
    }
}
