// Stand-in for the SciChart library (not available here): an axis that shows labels.
package com.scichart.charting.visuals.axes;

public interface IAxis extends IAxisCore {

    /** The pattern the labels are formatted with (a date or a decimal pattern). */
    void setTextFormatting(String textFormatting);
}
