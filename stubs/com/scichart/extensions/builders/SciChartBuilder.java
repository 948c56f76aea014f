// Stand-in for the SciChart library (not available here): builders of axes, series, annotations
// and data series, from one instance made by init. Styles and ranges that nothing here keeps are
// accepted and dropped.
package com.scichart.extensions.builders;

import android.content.Context;

import com.scichart.charting.model.dataSeries.IOhlcDataSeries;
import com.scichart.charting.model.dataSeries.IXyDataSeries;
import com.scichart.charting.model.dataSeries.XyDataSeries;
import com.scichart.charting.numerics.labelProviders.DateLabelProvider;
import com.scichart.charting.visuals.annotations.HorizontalLineAnnotation;
import com.scichart.charting.visuals.axes.AutoRange;
import com.scichart.charting.visuals.axes.DateAxis;
import com.scichart.charting.visuals.axes.NumericAxis;
import com.scichart.charting.visuals.renderableSeries.FastCandlestickRenderableSeries;
import com.scichart.charting.visuals.renderableSeries.FastMountainRenderableSeries;
import com.scichart.data.model.DateRange;
import com.scichart.drawing.common.SolidPenStyle;

import java.util.Date;

public class SciChartBuilder {

    private static SciChartBuilder sInstance;

    /** Annotations are views and are made with this context. */
    private final Context context;

    private SciChartBuilder(Context context) {
        this.context = context;
    }

    /** Makes the instance; a later call replaces it. */
    public static void init(Context context) {
        sInstance = new SciChartBuilder(context.getApplicationContext());
    }

    /** The instance made by init, or null before init. */
    public static SciChartBuilder instance() {
        return sInstance;
    }

    public DateAxisBuilder newDateAxis() {
        return new DateAxisBuilder();
    }

    public NumericAxisBuilder newNumericAxis() {
        return new NumericAxisBuilder();
    }

    public CandlestickSeriesBuilder newCandlestickSeries() {
        return new CandlestickSeriesBuilder();
    }

    public MountainSeriesBuilder newMountainSeries() {
        return new MountainSeriesBuilder();
    }

    public HorizontalLineAnnotationBuilder newHorizontalLineAnnotation() {
        return new HorizontalLineAnnotationBuilder(new HorizontalLineAnnotation(context));
    }

    public <TX, TY> XyDataSeriesBuilder<TX, TY> newXyDataSeries(Class<TX> xType, Class<TY> yType) {
        return new XyDataSeriesBuilder<>(new XyDataSeries<>(xType, yType));
    }

    public static class DateAxisBuilder {

        private final DateAxis axis = new DateAxis();

        public DateAxisBuilder withVisibleRange(Date min, Date max) {
            axis.getVisibleRange().set(new DateRange(min, max));
            return this;
        }

        public DateAxisBuilder withVisibleRangeLimit(Date min, Date max) {
            axis.getVisibleRangeLimit().set(new DateRange(min, max));
            return this;
        }

        /**
         * The growth margins are dropped here, while the library pads the axis range by these
         * fractions.
         */
        public DateAxisBuilder withGrowBy(double min, double max) {
            return this;
        }

        public DateAxisBuilder withLabelProvider(DateLabelProvider labelProvider) {
            return this;
        }

        public DateAxis build() {
            return axis;
        }
    }

    public static class NumericAxisBuilder {

        private final NumericAxis axis = new NumericAxis();

        public NumericAxisBuilder withGrowBy(double min, double max) {
            return this;
        }

        public NumericAxisBuilder withAutoRangeMode(AutoRange autoRange) {
            return this;
        }

        public NumericAxis build() {
            return axis;
        }
    }

    public static class CandlestickSeriesBuilder {

        private final FastCandlestickRenderableSeries series = new FastCandlestickRenderableSeries();

        public CandlestickSeriesBuilder withStrokeUp(int color) {
            return this;
        }

        public CandlestickSeriesBuilder withFillUpColor(int color) {
            return this;
        }

        public CandlestickSeriesBuilder withStrokeDown(int color) {
            return this;
        }

        public CandlestickSeriesBuilder withFillDownColor(int color) {
            return this;
        }

        public CandlestickSeriesBuilder withDataSeries(IOhlcDataSeries<?, ?> dataSeries) {
            series.setDataSeries(dataSeries);
            return this;
        }

        public FastCandlestickRenderableSeries build() {
            return series;
        }
    }

    public static class MountainSeriesBuilder {

        private final FastMountainRenderableSeries series = new FastMountainRenderableSeries();

        public MountainSeriesBuilder withDataSeries(IXyDataSeries<?, ?> dataSeries) {
            series.setDataSeries(dataSeries);
            return this;
        }

        public MountainSeriesBuilder withStrokeStyle(SolidPenStyle strokeStyle) {
            return this;
        }

        public FastMountainRenderableSeries build() {
            return series;
        }
    }

    public static class HorizontalLineAnnotationBuilder {

        private final HorizontalLineAnnotation annotation;

        HorizontalLineAnnotationBuilder(HorizontalLineAnnotation annotation) {
            this.annotation = annotation;
        }

        public HorizontalLineAnnotationBuilder withY1(Comparable y1) {
            annotation.setY1(y1);
            return this;
        }

        public HorizontalLineAnnotationBuilder withStroke(SolidPenStyle stroke) {
            return this;
        }

        /** A solid, anti-aliased line of the given width and colour. */
        public HorizontalLineAnnotationBuilder withStroke(float thickness, int color) {
            return this;
        }

        public HorizontalLineAnnotation build() {
            return annotation;
        }
    }

    public static class XyDataSeriesBuilder<TX, TY> {

        private final XyDataSeries<TX, TY> dataSeries;

        XyDataSeriesBuilder(XyDataSeries<TX, TY> dataSeries) {
            this.dataSeries = dataSeries;
        }

        public IXyDataSeries<TX, TY> build() {
            return dataSeries;
        }
    }
}
