/*
 * Fills a chart marker popup with the profit-and-loss value of a highlighted entry and the date of
 * its day. refreshContent picks a background drawable from the sign of y and shows y as a whole
 * number. It then finds the matching CumulativePnlData by short-formatted date and prints that
 * date in Persian or English form, depending on the locale. Views come from findCachedViewById and
 * its viewCache, and the base refreshContent call comes last.
 */
package app.telrenex.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.exbito.app.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.telrenex.data.model.CumulativePnlData;

import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import app.ui3.DateUtilsKt;
import app.ui3.TradeUtilsKt;
import views.ViewUtils;
import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public final class PnlMarkerView extends MarkerView {
    public LinkedHashMap<Integer, View> viewCache;
    /**
     * Daily entries searched by date to find the highlighted day.
     */
    public final List<CumulativePnlData> data;

    public PnlMarkerView(Context context, int layoutResource, List<CumulativePnlData> data) {
        super(context, layoutResource);
        viewCache = new LinkedHashMap<>();
        this.data = data;
    }

    @Override
    public final void refreshContent(Entry entry, Highlight highlight) {
        int backgroundChangeResource;
        // Comparing text means -0.0 prints as "-0.0" and gets the negative background, while 0.0
        // is neutral.
        if ("0.0".equals(String.valueOf(entry.getY())))
            backgroundChangeResource = R.drawable.market_neutral_change_background;
        else if (String.valueOf(entry.getY()).contains("-"))
            backgroundChangeResource = R.drawable.market_negative_change_background;
        else
            backgroundChangeResource = R.drawable.market_positive_change_background;

        AppCompatTextView pnlChange = (MaterialTextView) findCachedViewById(R.id.profitAndLoseChange);
        pnlChange.setBackgroundResource(backgroundChangeResource);
        TextView pnlChangeText = (MaterialTextView) findCachedViewById(R.id.profitAndLoseChange);
        // The cast truncates toward zero, e.g. 12.7 shows 12 and -3.9 shows -3; values beyond int
        // range clamp to its limits.
        pnlChangeText.setText(TradeUtilsKt.formatWithDecimals(BigDecimal.valueOf((int) entry.getY()), 0));

        CumulativePnlData pnlData = null;
        for (CumulativePnlData item : data) {
            // Days match when their short date strings are equal, so entries whose times differ
            // but format alike still match; the first match wins.
            if (Objects.equals(DateUtilsKt.formatDateShort(item.getDate()),
                    DateUtilsKt.formatDateShort(new Date((long) entry.getX())))) {
                pnlData = item;
                break;
            }
        }

        // When no day matches, the entry's own x is used as the date for both date builders.
        Date markerDate = pnlData != null ? pnlData.getDate() : new Date((long) entry.getX());
        PersianDate persianDate = new PersianDate(markerDate);
        PersianDateFormat persianDateFormat = new PersianDateFormat("d F Y");
        String englishDate = DateUtilsKt.formatDate(markerDate, "dd MMMM yyyy");
        // Both date forms are built every time; the locale check only picks which one is shown.
        String persianDateText = persianDateFormat.format(persianDate);
        TextView date = (AppCompatTextView) findCachedViewById(R.id.date);
        date.setText(ViewUtils.isFarsiLocale(getContext()) ? persianDateText : englishDate);
        // Runs after the text updates, since the base call measures and lays out the marker.
        super.refreshContent(entry, highlight);
    }

    // Looks up a child view once and keeps it for later calls.
    public final View findCachedViewById(int id) {
        LinkedHashMap<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public MPPointF getOffset() {
        // Places the popup's bottom-right corner on the highlighted point.
        return new MPPointF(-getWidth(), -getHeight());
    }
}
