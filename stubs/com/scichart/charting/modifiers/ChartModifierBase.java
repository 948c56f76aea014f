// Stand-in for the SciChart library (not available here): a touch behaviour of a chart. This
// stand-in handles no touches.
package com.scichart.charting.modifiers;

public abstract class ChartModifierBase {
}
