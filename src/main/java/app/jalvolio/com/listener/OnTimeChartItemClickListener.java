/*
 * Callback that receives the list position of a clicked time-chart item.
 */
package app.jalvolio.com.listener;

public interface OnTimeChartItemClickListener {
    public void onTimeChartItemClick(int position);
}
