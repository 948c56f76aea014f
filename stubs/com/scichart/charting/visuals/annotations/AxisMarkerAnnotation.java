// Stand-in for the SciChart library (not available here): a value marker on the y axis, on the
// view's background colour.
package com.scichart.charting.visuals.annotations;

import android.content.Context;

public class AxisMarkerAnnotation extends AnnotationBase {

    public AxisMarkerAnnotation(Context context) {
        super(context);
    }
}
