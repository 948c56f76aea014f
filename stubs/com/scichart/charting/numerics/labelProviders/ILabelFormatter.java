// Stand-in for the SciChart library (not available here): turns axis values into label text.
package com.scichart.charting.numerics.labelProviders;

import com.scichart.charting.visuals.axes.IAxisCore;

public interface ILabelFormatter<TAxis extends IAxisCore> {

    /** Adapts the formatter to the axis, before labels are formatted. */
    void update(TAxis axis);

    CharSequence formatLabel(Comparable dataValue);

    CharSequence formatCursorLabel(Comparable dataValue);
}
