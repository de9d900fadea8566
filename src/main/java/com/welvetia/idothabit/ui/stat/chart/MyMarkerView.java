/*
 * A chart marker that shows a tapped entry's date or month above the point, then its y value
 * followed by an x. It reads the view model that MyLineChart stores as entry data. The date part
 * appears only for DailyStatViewModel or YearlyStatViewModel entries.
 */
package com.welvetia.idothabit.ui.stat.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.models.vm.DailyStatViewModel;
import com.welvetia.idothabit.data.models.vm.YearlyStatViewModel;
import com.welvetia.idothabit.utils.DateTimeUtil;
import com.welvetia.idothabit.utils.NumberUtil;

import java.util.Calendar;

public class MyMarkerView extends MarkerView {

    private TextView markerTextView;
    private MPPointF mOffset;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        markerTextView = findViewById(R.id.textview_marker);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        // Entry data is the view model set by MyLineChart. Any other type, or null, leaves only
        // the separator and count.
        Object entryData = entry.getData();

        StringBuilder stringBuilder = new StringBuilder();
        if (entryData instanceof DailyStatViewModel) {
            DailyStatViewModel dvm = (DailyStatViewModel) entryData;

            // WEEK shows the weekday and MONTH shows the month and day. Other toggle types add no
            // date text, so the text begins with the line separator.
            switch (dvm.getToggleType()) {
                case WEEK:
                    stringBuilder.append(DateTimeUtil.formatDate("E", dvm.getDate().getTime()));
                    break;
                case MONTH:
                    stringBuilder.append(DateTimeUtil.formatDate("MMM d", dvm.getDate().getTime()));
                    break;
            }

        }
        if (entryData instanceof YearlyStatViewModel) {
            YearlyStatViewModel yvm = (YearlyStatViewModel) entryData;

            Calendar calendar = Calendar.getInstance();
            // first day avoids rolling into the next month on short months
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.MONTH, yvm.getMonth());
            stringBuilder.append(DateTimeUtil.formatDate("MMM", calendar.getTimeInMillis()));
        }

        stringBuilder
            .append(System.lineSeparator())
            .append(NumberUtil.removeTrailingZeros(entry.getY()))
            .append("x");

        markerTextView.setText(stringBuilder);

        // The superclass call comes after setText so the marker is measured and laid out with the
        // new text.
        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // The offset is computed from the view size on first use and then reused on every later
        // call.
        if (mOffset == null) {
            // center the marker horizontally and place it above the entry
            mOffset = new MPPointF(-(getWidth() / 2), -getHeight());
        }
        return mOffset;
    }


}
