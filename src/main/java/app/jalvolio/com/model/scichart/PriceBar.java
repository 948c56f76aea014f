package app.jalvolio.com.model.scichart;

import java.util.Date;

/**
 * One OHLC bar. getDate() returns the very Date object the bar was built with, not a copy: the
 * live candle keeps the last bar's Date and the charts compare Dates with ==.
 */
public class PriceBar {
    private final Date mDate;
    private final double mOpen;
    private final double mHigh;
    private final double mLow;
    private final double mClose;

    public PriceBar(Date date, double open, double high, double low, double close) {
        mDate = date;
        mOpen = open;
        mHigh = high;
        mLow = low;
        mClose = close;
    }

    public Date getDate() {
        return mDate;
    }

    public double getOpen() {
        return mOpen;
    }

    public double getHigh() {
        return mHigh;
    }

    public double getLow() {
        return mLow;
    }

    public double getClose() {
        return mClose;
    }
}
