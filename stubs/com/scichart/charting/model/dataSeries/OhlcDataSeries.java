// Stand-in for the SciChart library (not available here): a series of open-high-low-close bars.
// Nothing reads the prices here, so only the bars' x values are kept, in a list.
package com.scichart.charting.model.dataSeries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class OhlcDataSeries<TX, TY> implements IOhlcDataSeries<TX, TY> {

    private final List<TX> xValues = new ArrayList<>();

    /** The value classes are those of the chart's axes; the lists need nothing from them. */
    public OhlcDataSeries(Class<TX> xType, Class<TY> yType) {
    }

    @Override
    public void append(TX x, TY open, TY high, TY low, TY close) {
        xValues.add(x);
    }

    @Override
    public void append(Iterable<TX> x, Iterable<TY> open, Iterable<TY> high, Iterable<TY> low,
            Iterable<TY> close) {
        Iterator<TY> opens = open.iterator();
        Iterator<TY> highs = high.iterator();
        Iterator<TY> lows = low.iterator();
        Iterator<TY> closes = close.iterator();
        for (TX value : x) {
            append(value, opens.next(), highs.next(), lows.next(), closes.next());
        }
    }

    /** As the library, an index outside the series fails. */
    @Override
    public void update(int index, TY open, TY high, TY low, TY close) {
        Objects.checkIndex(index, xValues.size());
    }

    @Override
    public int getCount() {
        return xValues.size();
    }

    @Override
    public List<TX> getXValues() {
        return Collections.unmodifiableList(xValues);
    }
}
