// Stand-in for the SciChart library (not available here): told when the data range of an axis
// changes.
package com.scichart.charting.visuals.axes;

public interface DataRangeChangeListener {

    void onDataRangeChanged(IAxisCore axis);
}
