// Stand-in for the SciChart library (not available here): dragging along the x axis.
package com.scichart.charting.modifiers;

public class XAxisDragModifier extends AxisDragModifierBase {
}
