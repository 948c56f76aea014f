// Stand-in for the SciChart library (not available here): the labels of a date axis, made by a
// formatter. This stand-in draws no labels, so it does not keep the formatter.
package com.scichart.charting.numerics.labelProviders;

import com.scichart.charting.visuals.axes.DateAxis;

public class DateLabelProvider {

    public DateLabelProvider(ILabelFormatter<DateAxis> labelFormatter) {
    }
}
