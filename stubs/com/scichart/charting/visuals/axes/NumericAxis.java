// Stand-in for the SciChart library (not available here): an axis of numbers.
package com.scichart.charting.visuals.axes;

import com.scichart.data.model.DoubleRange;

/** With no layout pass here, the ranges stay at 0 to 0 unless a caller sets them. */
public class NumericAxis extends AxisBase {

    private final DoubleRange visibleRange = new DoubleRange(0d, 0d);
    private final DoubleRange visibleRangeLimit = new DoubleRange(0d, 0d);

    @Override
    public DoubleRange getVisibleRange() {
        return visibleRange;
    }

    @Override
    public DoubleRange getVisibleRangeLimit() {
        return visibleRangeLimit;
    }
}
