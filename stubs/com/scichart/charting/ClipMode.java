// Stand-in for the SciChart library (not available here): how panning is held at the data's ends.
package com.scichart.charting;

public enum ClipMode {
    /** Panning stops at the ends of the data. */
    ClipAtExtents
}
