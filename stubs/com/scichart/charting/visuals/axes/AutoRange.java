// Stand-in for the SciChart library (not available here): when an axis fits its range to the data.
package com.scichart.charting.visuals.axes;

public enum AutoRange {
    /** On every change of the data. */
    Always
}
