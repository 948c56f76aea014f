// Stand-in for the SciChart library (not available here): what the date and numeric axes share.
package com.scichart.charting.visuals.axes;

/** Settings are accepted and not kept: nothing here lays out or draws. */
public abstract class AxisBase implements IAxis {

    @Override
    public void setMinimalZoomConstrain(Comparable minimalZoomConstrain) {
    }

    /** The largest width the visible range may be zoomed to. */
    public void setMaximumZoomConstrain(Comparable maximumZoomConstrain) {
    }

    @Override
    public void setTextFormatting(String textFormatting) {
    }

    /** This stand-in computes no data range, so the listener is never called. */
    public void setDataRangeChangeListener(DataRangeChangeListener dataRangeChangeListener) {
    }
}
