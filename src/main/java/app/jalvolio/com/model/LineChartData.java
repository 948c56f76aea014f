package app.jalvolio.com.model;

import java.util.Date;

/**
 * One point of the line chart: the time on the x axis and the price on the y axis.
 */
public class LineChartData {
    private Date xValue;
    private double yValue;

    public LineChartData(Date xValue, double yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }

    public Date getxValue() {
        return xValue;
    }

    public double getyValue() {
        return yValue;
    }
}
