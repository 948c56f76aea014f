// Stand-in for the SciChart library (not available here): the chart view. It holds what the
// app puts on the chart and draws nothing.
package com.scichart.charting.visuals;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scichart.charting.modifiers.ChartModifierBase;
import com.scichart.charting.visuals.annotations.AnnotationBase;
import com.scichart.charting.visuals.axes.IAxis;
import com.scichart.charting.visuals.renderableSeries.BaseRenderableSeries;

import java.util.ArrayList;
import java.util.List;

/** A chart declared in a layout: its axes, series, modifiers and annotations, as live lists. */
public class SciChartSurface extends View {

    private final List<IAxis> xAxes = new ArrayList<>();
    private final List<IAxis> yAxes = new ArrayList<>();
    private final List<BaseRenderableSeries> renderableSeries = new ArrayList<>();
    private final List<ChartModifierBase> chartModifiers = new ArrayList<>();
    private final List<AnnotationBase> annotations = new ArrayList<>();

    public SciChartSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<IAxis> getXAxes() {
        return xAxes;
    }

    public List<IAxis> getYAxes() {
        return yAxes;
    }

    public List<BaseRenderableSeries> getRenderableSeries() {
        return renderableSeries;
    }

    public List<ChartModifierBase> getChartModifiers() {
        return chartModifiers;
    }

    public List<AnnotationBase> getAnnotations() {
        return annotations;
    }

    /** Accepts the style resource of the chart's theme; nothing is drawn with it here. */
    public void setTheme(int themeResId) {
    }
}
