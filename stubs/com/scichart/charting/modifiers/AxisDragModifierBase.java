// Stand-in for the SciChart library (not available here): dragging along an axis.
package com.scichart.charting.modifiers;

public abstract class AxisDragModifierBase extends ChartModifierBase {

    /** Accepted; no dragging happens here. */
    public void setDragMode(AxisDragMode dragMode) {
    }

    /** What a drag along the axis does. */
    public enum AxisDragMode {
        /** Moves the visible range. */
        Pan
    }
}
