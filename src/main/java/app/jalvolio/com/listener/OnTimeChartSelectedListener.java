/*
 * Callback that receives the TimeChart object itself, not its position, under the same method name
 * as the position-based listener.
 */
package app.jalvolio.com.listener;

import app.jalvolio.com.model.TimeChart;

public interface OnTimeChartSelectedListener {
    public void onTimeChartItemClick(TimeChart timeChart);
}
