// Stand-in for the SciChart library (not available here): a candlestick chart of an OHLC series.
package com.scichart.charting.visuals.renderableSeries;

import com.scichart.charting.model.dataSeries.IOhlcDataSeries;

public class FastCandlestickRenderableSeries extends BaseRenderableSeries {

    private IOhlcDataSeries<?, ?> dataSeries;

    public IOhlcDataSeries<?, ?> getDataSeries() {
        return dataSeries;
    }

    public void setDataSeries(IOhlcDataSeries<?, ?> dataSeries) {
        this.dataSeries = dataSeries;
    }

    /** The candle width as a share of the space between bars; no candle is drawn here. */
    public void setDataPointWidth(double dataPointWidth) {
    }
}
