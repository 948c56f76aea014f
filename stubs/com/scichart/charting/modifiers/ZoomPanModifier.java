// Stand-in for the SciChart library (not available here): panning the chart by dragging.
package com.scichart.charting.modifiers;

import com.scichart.charting.ClipMode;

public class ZoomPanModifier extends ChartModifierBase {

    private ClipMode clipModeX;

    /** How panning along x is held at the ends of the data. */
    public void setClipModeX(ClipMode clipModeX) {
        this.clipModeX = clipModeX;
    }
}
