// Stand-in for the SciChart library (not available here): panning the chart by dragging.
package com.scichart.charting.modifiers;

import com.scichart.charting.ClipMode;

public class ZoomPanModifier extends ChartModifierBase {

    /** How panning along x is held at the ends of the data; no panning happens here. */
    public void setClipModeX(ClipMode clipModeX) {
    }
}
