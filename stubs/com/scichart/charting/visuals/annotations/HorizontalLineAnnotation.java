// Stand-in for the SciChart library (not available here): a horizontal line across the chart at
// y1.
package com.scichart.charting.visuals.annotations;

import android.content.Context;

public class HorizontalLineAnnotation extends AnnotationBase {

    public HorizontalLineAnnotation(Context context) {
        super(context);
    }
}
