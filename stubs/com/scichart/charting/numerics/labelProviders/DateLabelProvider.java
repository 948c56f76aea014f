// Stand-in for the SciChart library (not available here): the labels of a date axis, made by a
// formatter. This stand-in draws no labels, so it only holds the formatter.
package com.scichart.charting.numerics.labelProviders;

import com.scichart.charting.visuals.axes.DateAxis;

public class DateLabelProvider {

    private final ILabelFormatter<DateAxis> labelFormatter;

    public DateLabelProvider(ILabelFormatter<DateAxis> labelFormatter) {
        this.labelFormatter = labelFormatter;
    }
}
