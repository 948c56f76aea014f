// Stand-in for the SciChart library (not available here): a candlestick chart of an OHLC series.
package com.scichart.charting.visuals.renderableSeries;

import com.scichart.charting.model.dataSeries.IOhlcDataSeries;

public class FastCandlestickRenderableSeries extends BaseRenderableSeries {

    private IOhlcDataSeries<?, ?> dataSeries;
    private int strokeUp;
    private int fillUpColor;
    private int strokeDown;
    private int fillDownColor;
    private double dataPointWidth;

    public IOhlcDataSeries<?, ?> getDataSeries() {
        return dataSeries;
    }

    public void setDataSeries(IOhlcDataSeries<?, ?> dataSeries) {
        this.dataSeries = dataSeries;
    }

    /** Outline colour of rising candles. */
    public void setStrokeUp(int strokeUp) {
        this.strokeUp = strokeUp;
    }

    public void setFillUpColor(int fillUpColor) {
        this.fillUpColor = fillUpColor;
    }

    /** Outline colour of falling candles. */
    public void setStrokeDown(int strokeDown) {
        this.strokeDown = strokeDown;
    }

    public void setFillDownColor(int fillDownColor) {
        this.fillDownColor = fillDownColor;
    }

    /** The candle width as a share of the space between bars. */
    public void setDataPointWidth(double dataPointWidth) {
        this.dataPointWidth = dataPointWidth;
    }
}
