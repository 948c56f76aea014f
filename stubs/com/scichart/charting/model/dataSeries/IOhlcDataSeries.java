// Stand-in for the SciChart library (not available here): a series of open-high-low-close bars.
package com.scichart.charting.model.dataSeries;

import java.util.List;

public interface IOhlcDataSeries<TX, TY> {

    void append(TX x, TY open, TY high, TY low, TY close);

    /** Appends one bar per x, taking the other values at the same positions. */
    void append(Iterable<TX> x, Iterable<TY> open, Iterable<TY> high, Iterable<TY> low,
            Iterable<TY> close);

    /** Replaces the values of the bar at index, keeping its x. */
    void update(int index, TY open, TY high, TY low, TY close);

    int getCount();

    /** The x values, in append order (read only). */
    List<TX> getXValues();
}
