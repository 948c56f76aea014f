// Stand-in for the SciChart library (not available here): an axis of numbers.
package com.scichart.charting.visuals.axes;

import com.scichart.data.model.DoubleRange;

/** With no layout pass here, the ranges are never computed. */
public class NumericAxis extends AxisBase {

    private final DoubleRange visibleRange = new DoubleRange();
    private final DoubleRange visibleRangeLimit = new DoubleRange();

    @Override
    public DoubleRange getVisibleRange() {
        return visibleRange;
    }

    @Override
    public DoubleRange getVisibleRangeLimit() {
        return visibleRangeLimit;
    }
}
