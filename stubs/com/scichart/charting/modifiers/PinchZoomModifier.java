// Stand-in for the SciChart library (not available here): zooming the chart with two fingers.
package com.scichart.charting.modifiers;

public class PinchZoomModifier extends ChartModifierBase {
}
