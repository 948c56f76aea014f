/*
 * Picks date patterns for the axis labels and the cursor label from the span of the visible date
 * range. update stores these patterns in two reusable formatters, and the two format methods then
 * apply them to each axis value, so update must run before any formatting.
 */
package app.jalvolio.com.util;

import android.text.format.DateUtils;

import com.scichart.charting.numerics.labelProviders.ILabelFormatter;
import com.scichart.charting.visuals.axes.DateAxis;
import com.scichart.core.utility.ComparableUtil;

import java.text.SimpleDateFormat;

public class CustomDateLabelFormatter implements ILabelFormatter<DateAxis> {

    private final SimpleDateFormat labelFormat = new SimpleDateFormat();
    private final SimpleDateFormat cursorLabelFormat = new SimpleDateFormat();

    @Override
    public void update(DateAxis axis) {
        long rangeMin = axis.getVisibleRange().getMin().getTime();
        long rangeMax = axis.getVisibleRange().getMax().getTime();
        long diff = rangeMax - rangeMin;

        String labelPattern = "HH:mm:ss";
        String cursorPattern = "HH:mm";

        // Spans of 30 days or more show month names, and spans from one day up to 30 show weekday
        // and day. Below one day the labels show HH:mm, and under ten minutes both use seconds, so
        // a 5-minute span shows 12:04:30.
        if (diff >= DateUtils.DAY_IN_MILLIS * 30) {
            // months only
            cursorPattern = labelPattern = "MMMM";
        } else if (diff >= DateUtils.DAY_IN_MILLIS) {
            // days only
            cursorPattern = labelPattern = "EEE dd";
        } else if (diff < DateUtils.DAY_IN_MILLIS * 7) {
            // hours / mins / secs
            if (diff >= DateUtils.HOUR_IN_MILLIS * 8) {
                cursorPattern = labelPattern = "HH:mm";
            } else if (diff >= DateUtils.HOUR_IN_MILLIS) {
                cursorPattern = labelPattern = "HH:mm";
            } else if (diff >= DateUtils.MINUTE_IN_MILLIS * 10) {
                // Between ten minutes and one hour, the cursor keeps its HH:mm default.
                labelPattern = "HH:mm";
            } else {
                cursorPattern = labelPattern;
            }
        }

        labelFormat.applyPattern(labelPattern);
        cursorLabelFormat.applyPattern(cursorPattern);
    }

    @Override
    public CharSequence formatLabel(Comparable dataValue) {
        return labelFormat.format(ComparableUtil.toDate(dataValue));
    }

    @Override
    public CharSequence formatCursorLabel(Comparable dataValue) {
        return cursorLabelFormat.format(ComparableUtil.toDate(dataValue));
    }
}
