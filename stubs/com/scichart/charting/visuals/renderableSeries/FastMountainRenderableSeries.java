// Stand-in for the SciChart library (not available here): a line chart filled below the line, of
// an x, y series.
package com.scichart.charting.visuals.renderableSeries;

import com.scichart.charting.model.dataSeries.IXyDataSeries;

public class FastMountainRenderableSeries extends BaseRenderableSeries {

    private IXyDataSeries<?, ?> dataSeries;

    public IXyDataSeries<?, ?> getDataSeries() {
        return dataSeries;
    }

    public void setDataSeries(IXyDataSeries<?, ?> dataSeries) {
        this.dataSeries = dataSeries;
    }
}
