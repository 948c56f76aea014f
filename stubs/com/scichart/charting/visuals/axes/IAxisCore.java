// Stand-in for the SciChart library (not available here): what every axis has: its visible range,
// the range that panning may not leave, and a zoom limit.
package com.scichart.charting.visuals.axes;

import com.scichart.data.model.IRange;

public interface IAxisCore {

    /** The shown range. It is the axis's own object, so setting it moves the axis. */
    IRange<?> getVisibleRange();

    /** The range the visible range is kept within. Also the axis's own object. */
    IRange<?> getVisibleRangeLimit();

    /** The smallest width the visible range may be zoomed to. */
    void setMinimalZoomConstrain(Comparable minimalZoomConstrain);
}
