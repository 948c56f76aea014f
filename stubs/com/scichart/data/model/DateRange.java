// Stand-in for the SciChart library (not available here): a range of dates.
package com.scichart.data.model;

import java.util.Date;

public class DateRange implements IRange<Date> {

    private Date min;
    private Date max;

    public DateRange(Date min, Date max) {
        this.min = min;
        this.max = max;
    }

    public Date getMin() {
        return min;
    }

    public Date getMax() {
        return max;
    }

    /** Takes the ends of range, keeping this object (an axis holds on to it). */
    public void set(DateRange range) {
        min = range.getMin();
        max = range.getMax();
    }
}
