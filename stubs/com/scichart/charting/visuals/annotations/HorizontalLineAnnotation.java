// Stand-in for the SciChart library (not available here): a horizontal line across the chart at
// y1.
package com.scichart.charting.visuals.annotations;

import android.content.Context;

import com.scichart.drawing.common.SolidPenStyle;

public class HorizontalLineAnnotation extends AnnotationBase {

    private SolidPenStyle stroke;

    public HorizontalLineAnnotation(Context context) {
        super(context);
    }

    public void setStroke(SolidPenStyle stroke) {
        this.stroke = stroke;
    }
}
