// Stand-in for the SciChart library (not available here): the colour, width and dashes of a line.
// Nothing is drawn here, so none of them is kept.
package com.scichart.drawing.common;

public class SolidPenStyle {

    public SolidPenStyle(int color, boolean antiAliasing, float thickness, float[] strokeDashArray) {
    }
}
