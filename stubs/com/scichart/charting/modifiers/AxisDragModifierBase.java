// Stand-in for the SciChart library (not available here): dragging along an axis.
package com.scichart.charting.modifiers;

public abstract class AxisDragModifierBase extends ChartModifierBase {

    private AxisDragMode dragMode;

    public void setDragMode(AxisDragMode dragMode) {
        this.dragMode = dragMode;
    }

    /** What a drag along the axis does. */
    public enum AxisDragMode {
        /** Moves the visible range. */
        Pan
    }
}
