// Stand-in for the SciChart library (not available here): a series of x, y points.
package com.scichart.charting.model.dataSeries;

import java.util.List;

public interface IXyDataSeries<TX, TY> {

    void append(TX x, TY y);

    /** Points may be appended out of x order when set; they are kept in append order either way. */
    void setAcceptsUnsortedData(boolean acceptsUnsortedData);

    int getCount();

    /** The x values, in append order (read only). */
    List<TX> getXValues();

    /** The y values, in append order (read only). */
    List<TY> getYValues();

    void clear();
}
