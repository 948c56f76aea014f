// Stand-in for the SciChart library (not available here): an axis of dates.
package com.scichart.charting.visuals.axes;

import com.scichart.data.model.DateRange;

public class DateAxis extends AxisBase {

    private final DateRange visibleRange = new DateRange(null, null);
    private final DateRange visibleRangeLimit = new DateRange(null, null);

    @Override
    public DateRange getVisibleRange() {
        return visibleRange;
    }

    @Override
    public DateRange getVisibleRangeLimit() {
        return visibleRangeLimit;
    }
}
