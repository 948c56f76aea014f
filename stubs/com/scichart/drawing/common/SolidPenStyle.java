// Stand-in for the SciChart library (not available here): the colour, width and dashes of a line.
package com.scichart.drawing.common;

public class SolidPenStyle {

    private final int color;
    private final boolean antiAliasing;
    private final float thickness;
    private final float[] strokeDashArray;

    /** strokeDashArray holds on and off lengths; empty or null draws a solid line. */
    public SolidPenStyle(int color, boolean antiAliasing, float thickness, float[] strokeDashArray) {
        this.color = color;
        this.antiAliasing = antiAliasing;
        this.thickness = thickness;
        this.strokeDashArray = strokeDashArray;
    }
}
