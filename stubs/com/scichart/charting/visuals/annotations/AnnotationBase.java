// Stand-in for the SciChart library (not available here): something drawn over a chart at a
// value of the y axis. This stand-in draws none.
package com.scichart.charting.visuals.annotations;

import android.content.Context;
import android.view.View;

public abstract class AnnotationBase extends View {

    private Comparable y1;

    protected AnnotationBase(Context context) {
        super(context);
    }

    public Comparable getY1() {
        return y1;
    }

    public void setY1(Comparable y1) {
        this.y1 = y1;
    }

    /** Whether the user may drag it; this stand-in handles no touches. */
    public void setIsEditable(boolean isEditable) {
    }
}
