// Stand-in for the SciChart library (not available here): what the date and numeric axes share.
package com.scichart.charting.visuals.axes;

import com.scichart.data.model.DoubleRange;

/** Plain settings only; nothing here lays out or draws. */
public abstract class AxisBase implements IAxis {

    private Comparable minimalZoomConstrain;
    private Comparable maximumZoomConstrain;
    private String textFormatting;
    private DoubleRange growBy;
    private AutoRange autoRange;
    private DataRangeChangeListener dataRangeChangeListener;

    @Override
    public void setMinimalZoomConstrain(Comparable minimalZoomConstrain) {
        this.minimalZoomConstrain = minimalZoomConstrain;
    }

    @Override
    public void setMaximumZoomConstrain(Comparable maximumZoomConstrain) {
        this.maximumZoomConstrain = maximumZoomConstrain;
    }

    @Override
    public void setTextFormatting(String textFormatting) {
        this.textFormatting = textFormatting;
    }

    /** The share of the data range added below (min) and above (max) the data. */
    public void setGrowBy(DoubleRange growBy) {
        this.growBy = growBy;
    }

    public void setAutoRange(AutoRange autoRange) {
        this.autoRange = autoRange;
    }

    /** Kept only: this stand-in computes no data range, so the listener is never called. */
    public void setDataRangeChangeListener(DataRangeChangeListener dataRangeChangeListener) {
        this.dataRangeChangeListener = dataRangeChangeListener;
    }
}
